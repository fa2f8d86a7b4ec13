/*
 * Robolectric test of the System page. It sets the device model and one accelerometer, opens page
 * 2, and checks the six name-value rows of its list.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.voaltun.prosaverbattery.BatteryData;
import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    @Test
    public void systemPageListsDeviceSensorsOsMemoryAndProcessors() {
        // The expected "Acme X1" is the model with its first letter upper-cased.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme X1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Only an accelerometer is registered, so its row reads YES and the gyroscope row reads
        // NO.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listSystem)).getAdapter();
        String[] names = {"Device", "Accelerometer", "Gyroscope", "Operating system", "Memory", "Processors"};
        // Memory depends on the host, so its expected value is null here and it is checked by
        // pattern below. The processor count is whatever the runtime reports on the test machine.
        String[] values = {"Acme X1", "YES", "NO", "Android " + Build.VERSION.RELEASE, null,
                "" + Runtime.getRuntime().availableProcessors()};
        assertEquals(6, adapter.getCount());
        for (int row = 0; row < 6; row++) {
            BatteryData item = (BatteryData) adapter.getItem(row);
            assertEquals(names[row], item.name);
            if (values[row] != null) {
                assertEquals(values[row], item.value);
            }
        }
        String memory = ((BatteryData) adapter.getItem(4)).value;
        // Expects two decimals and a GB unit, as DeviceUtils.getMemory formats it, and a value
        // other than zero.
        assertTrue(memory, memory.matches("\\d+\\.\\d\\d GB") && !memory.equals("0.00 GB"));
    }
}
