/*
 * Robolectric tests of the Stats page's six-row battery list, built from a sticky battery
 * broadcast. They check the names and formatted values in order, and the fallbacks when extras are
 * missing.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.voaltun.prosaverbattery.BatteryData;
import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sends the broadcast, idles the main looper so it is delivered, and returns the list's
     * current adapter.
     */
    private ListAdapter listAfter(Intent battery) {
        activity.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.listbattery)).getAdapter();
    }

    private static String valueShown(ListAdapter adapter, int row) {
        // Renders the row with no recycled view and no parent, checks that an icon was set, and
        // returns the text actually shown.
        View view = adapter.getView(row, null, null);
        assertNotNull(((ImageView) view.findViewById(R.id.icon)).getDrawable());
        return ((TextView) view.findViewById(R.id.value)).getText().toString();
    }

    @Test
    public void batteryBroadcastListsSixRowsInOrder() {
        ListAdapter adapter = listAfter(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("voltage", 3850).putExtra("health", 2).putExtra("temperature", 285)
                .putExtra("plugged", 2).putExtra("technology", "Li-ion").putExtra("status", 9));

        String[] names = {"Voltage", "Health", "Temperature", "Plugged", "Technology", "Status"};
        // 3850 millivolts divided by 1000 gives 3.85v, and 285 tenths of a degree gives 28.5º.
        // Plugged 2 is USB, and status 9 reads Unknown.
        String[] values = {"3.85v", "Good", "28.5\u00BA", "USB", "Li-ion", "Unknown"};
        assertEquals(6, adapter.getCount());
        for (int row = 0; row < 6; row++) {
            assertEquals(names[row], ((BatteryData) adapter.getItem(row)).name);
            assertEquals(values[row], valueShown(adapter, row));
        }
    }

    @Test
    public void missingExtrasShowUnknownAndAnEmptyTechnology() {
        ListAdapter adapter = listAfter(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 5));

        // Missing health and plugged extras read Unknown, and status 5 reads Full.
        assertEquals("Unknown", valueShown(adapter, 1));
        assertEquals("Unknown", valueShown(adapter, 3));
        // A missing technology leaves the value null, and the row shows it as an empty text.
        assertNull(((BatteryData) adapter.getItem(4)).value);
        assertEquals("", valueShown(adapter, 4));
        assertEquals("Full", valueShown(adapter, 5));
    }
}
