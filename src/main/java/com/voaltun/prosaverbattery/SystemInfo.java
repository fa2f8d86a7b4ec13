package com.voaltun.prosaverbattery;

/** A row of the System screen, the same shape as a battery row. */
public class SystemInfo extends BatteryData {
}
