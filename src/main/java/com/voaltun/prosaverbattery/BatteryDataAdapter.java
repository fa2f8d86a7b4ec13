/*
 * Binds BatteryData items to data_row views. The constructor copies the items into a list the
 * adapter owns, and getView fills one row's icon, name and value, reusing a recycled row when the
 * list offers one.
 */
package com.voaltun.prosaverbattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows each item's icon, name and value in a data_row. */
public class BatteryDataAdapter extends ArrayAdapter<BatteryData> {

    public BatteryDataAdapter(Context context, List<? extends BatteryData> items) {
        // The copy accepts lists of any subtype, such as SystemInfo, and later changes to the
        // caller's list don't reach the adapter.
        super(context, R.layout.data_row, new ArrayList<BatteryData>(items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the list adds the row itself; parent may be null, as
            // when StatsTest renders a row on its own.
            row = LayoutInflater.from(getContext()).inflate(R.layout.data_row, parent, false);
        }
        BatteryData item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(item.icon);
        ((TextView) row.findViewById(R.id.name)).setText(item.name);
        ((TextView) row.findViewById(R.id.value)).setText(item.value);
        return row;
    }
}
