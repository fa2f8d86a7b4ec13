package com.voaltun.prosaverbattery;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Shows each running process name on a line. */
public class ProcessListAdapter extends ArrayAdapter<String> {
    public Marker listener;

    public ProcessListAdapter(Context context, List<String> processNames) {
        super(context, android.R.layout.simple_list_item_1, processNames);
    }
}
