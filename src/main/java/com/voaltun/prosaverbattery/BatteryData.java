package com.voaltun.prosaverbattery;

import android.graphics.drawable.Drawable;

/** One row of a details list: an icon, a name and its value. */
public class BatteryData {
    public String name;
    public String value;
    public Drawable icon;
}
