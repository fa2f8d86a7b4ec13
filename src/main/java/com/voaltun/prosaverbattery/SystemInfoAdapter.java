package com.voaltun.prosaverbattery;

import android.content.Context;

import java.util.List;

/** The System screen's list, shown like the battery details. */
public class SystemInfoAdapter extends BatteryDataAdapter {

    public SystemInfoAdapter(Context context, List<SystemInfo> items) {
        super(context, items);
    }
}
