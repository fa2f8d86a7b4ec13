/*
 * Turns each battery-changed broadcast into Home's level percentage, level background and health
 * label. It writes Home's package-private views directly, so it must only receive while Home's
 * view exists.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.content.ContextCompat;

import com.voaltun.prosaverbattery.R;

final class HomeBatteryReceiver extends BroadcastReceiver {
    private final Home home;

    HomeBatteryReceiver(Home home) {
        this.home = home;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The keys match BatteryManager's EXTRA_SCALE, EXTRA_LEVEL and EXTRA_HEALTH. A missing
        // scale or level defaults to -1, which skips the division and leaves percent at 0, a value
        // no range below matches, so the background stays as it was.
        int scale = intent.getIntExtra("scale", -1);
        int level = intent.getIntExtra("level", -1);
        int health = intent.getIntExtra("health", 0);
        int percent = 0;
        if(level >= 0 && scale > 0) {
            // Integer division rounds down: level 45 of scale 50 gives 90, and level 1 of 3 gives
            // 33.
            percent = (level * 100) / scale;
        }

        // The text is set even when percent is 0, giving "0 %".
        this.home.levelText.setText(percent + " %");
        String healthLabel = this.home.getResources().getString(R.string.Unknown);
        // Health 0 and codes not listed here, such as BATTERY_HEALTH_COLD, keep the Unknown label.
        switch(health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: {
                healthLabel = this.home.getResources().getString(R.string.good);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                healthLabel = this.home.getResources().getString(R.string.over_heat);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_DEAD: {
                healthLabel = this.home.getResources().getString(R.string.dead);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                healthLabel = this.home.getResources().getString(R.string.over_voltage);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
                healthLabel = this.home.getResources().getString(R.string.failure);
                break;
            }
        }

        this.home.healthText.setText(healthLabel);
        // Each range starts where the one before it ends, and the last one includes 100. The first
        // matching range sets the background drawable and returns, so later ranges are not checked.
        if(percent > 0 && percent < 10) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status0));
            return;
        }

        if(percent >= 10 && percent < 20) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status20));
            return;
        }

        if(percent >= 20 && percent < 40) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status40));
            return;
        }

        if(percent >= 40 && percent < 60) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status60));
            return;
        }

        // The boundary is 89, not 80: 88 uses status80 and 89 uses status100.
        if(percent >= 60 && percent < 89) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status80));
            return;
        }

        if(percent >= 89 && percent <= 100) {
            this.home.levelText.setBackground(ContextCompat.getDrawable(this.home.getContext(), R.drawable.status100));
        }
    }
}
