/*
 * Battery details screen: StatsBatteryReceiver rebuilds the list's adapter on each battery-changed
 * broadcast, which begins once onCreateView registers it and ends when onDestroyView unregisters
 * it.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.voaltun.prosaverbattery.BatteryDataAdapter;
import com.voaltun.prosaverbattery.R;

public class Stats extends Fragment implements View.OnClickListener {
    /**
     * Package-private, as the receiver sets its adapter; it is bound before registration so a
     * broadcast finds it.
     */
    ListView listView;
    /**
     * Replaced on every broadcast, never updated in place.
     */
    BatteryDataAdapter adapter = null;
    private BroadcastReceiver batteryReceiver = new StatsBatteryReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.info_fragment_layout_final, container, false);

        listView = (ListView) rootView.findViewById(R.id.listbattery);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The broadcast is sticky, so the list fills from the current reading without waiting for
        // a change.
        getContext().registerReceiver(batteryReceiver, ifilter);

        return rootView;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getContext().unregisterReceiver(batteryReceiver);
        super.onDestroyView();
    }
}
