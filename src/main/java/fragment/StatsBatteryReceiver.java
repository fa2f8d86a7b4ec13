/*
 * Converts each battery-changed broadcast into six rows: voltage, health, temperature, plug
 * source, technology and status, in that order. Each row is a new BatteryData with a name, a value
 * string and an icon. A new list and adapter are built per broadcast and replace the ListView's
 * previous adapter, so no state carries over between broadcasts.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.content.ContextCompat;

import com.voaltun.prosaverbattery.BatteryData;
import com.voaltun.prosaverbattery.BatteryDataAdapter;
import com.voaltun.prosaverbattery.R;

import java.util.ArrayList;

final class StatsBatteryReceiver extends BroadcastReceiver {
    private final Stats stats;

    StatsBatteryReceiver(Stats stats) {
        this.stats = stats;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Keys match BatteryManager's EXTRA_* names; technology is null when the extra is absent,
        // and that null becomes the row value.
        String technology = intent.getStringExtra("technology");
        // Absent extras give plugged -1 and 0 for the rest, which map to Unknown or print as a
        // zero reading.
        int plugged = intent.getIntExtra("plugged", -1);
        int health = intent.getIntExtra("health", 0);
        int status = intent.getIntExtra("status", 0);
        int voltage = intent.getIntExtra("voltage", 0);
        int temperature = intent.getIntExtra("temperature", 0);
        ArrayList<BatteryData> items = new ArrayList<BatteryData>();
        // The variable is reassigned to a new object for each row, so rows never share an
        // instance.
        BatteryData item = new BatteryData();
        item.name = this.stats.getResources().getString(R.string.voltage);
        // Voltage arrives in millivolts; float division gives volts, e.g. 4123 becomes "4.123v".
        item.value = voltage / 1000f + "v";
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_volt);
        items.add(item);
        String healthLabel = this.stats.getResources().getString(R.string.Unknown);
        // Same mapping as HomeBatteryReceiver: health 0 and unlisted codes keep Unknown.
        switch(health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: {
                healthLabel = this.stats.getResources().getString(R.string.good);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                healthLabel = this.stats.getResources().getString(R.string.over_heat);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_DEAD: {
                healthLabel = this.stats.getResources().getString(R.string.dead);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                healthLabel = this.stats.getResources().getString(R.string.over_voltage);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
                healthLabel = this.stats.getResources().getString(R.string.failure);
                break;
            }
        }

        item = new BatteryData();
        item.name = this.stats.getResources().getString(R.string.healthTxt);
        item.value = healthLabel;
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_health);
        items.add(item);
        item = new BatteryData();
        item.name = this.stats.getResources().getString(R.string.temp);
        // Temperature arrives in tenths of a degree Celsius, e.g. 315 becomes 31.5 before the
        // suffix character.
        item.value = temperature / 10f + "\u00BA";
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_temperature);
        items.add(item);
        String pluggedLabel = this.stats.getResources().getString(R.string.Unknown);
        // Only AC and USB are named; unplugged (0), the -1 default and other sources such as
        // wireless keep Unknown.
        switch(plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: {
                pluggedLabel = "AC";
                break;
            }
            case BatteryManager.BATTERY_PLUGGED_USB: {
                pluggedLabel = "USB";
                break;
            }
        }

        item = new BatteryData();
        // This row's name is a literal, unlike the others' string resources.
        item.name = "Plugged";
        item.value = pluggedLabel;
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_plugged);
        items.add(item);
        item = new BatteryData();
        item.name = this.stats.getResources().getString(R.string.tech);
        item.value = technology;
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_technology);
        items.add(item);
        String statusLabel = this.stats.getResources().getString(R.string.Unknown);
        // Status 0 and BATTERY_STATUS_UNKNOWN have no case, so they keep Unknown.
        switch(status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: {
                statusLabel = this.stats.getResources().getString(R.string.charging);
                break;
            }
            case BatteryManager.BATTERY_STATUS_DISCHARGING: {
                statusLabel = this.stats.getResources().getString(R.string.discharging);
                break;
            }
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
                statusLabel = this.stats.getResources().getString(R.string.not_charging);
                break;
            }
            case BatteryManager.BATTERY_STATUS_FULL: {
                statusLabel = this.stats.getResources().getString(R.string.full);
                break;
            }
        }

        item = new BatteryData();
        item.name = this.stats.getResources().getString(R.string.status);
        item.value = statusLabel;
        item.icon = ContextCompat.getDrawable(this.stats.getContext(), R.drawable.icon_state);
        items.add(item);
        // A fresh adapter per broadcast drops the previous rows; listView must already be bound by
        // Stats.onCreateView.
        this.stats.adapter = new BatteryDataAdapter(this.stats.getContext(), items);
        this.stats.listView.setAdapter(this.stats.adapter);
    }
}
