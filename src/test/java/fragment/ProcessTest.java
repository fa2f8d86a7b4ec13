/*
 * Robolectric test of the process page. It fakes the installed packages and running processes,
 * opens page 3, and checks the counter and the list. It then changes the running processes and
 * checks that a pause and resume rebuilds both.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessTest {

    /**
     * Builds running-process entries named after each argument, all with pid 1 and no package
     * list, for the shadow ActivityManager.
     */
    private static List<ActivityManager.RunningAppProcessInfo> running(String... names) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : names) {
            processes.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
        }
        return processes;
    }

    @Test
    public void processPageListsRunningAppsOnEveryResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        for (String app : new String[] {"com.other.app", "com.second.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Three running names: the app itself, an installed other app, and a name with no
        // installed package.
        shadowOf(manager).setProcesses(running(activity.getPackageName(), "com.other.app", "no.such.app"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView counter = (TextView) activity.findViewById(R.id.counterprocess);
        ListAdapter list = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        // Only com.other.app is counted and listed: the app's own process and the uninstalled name
        // are left out.
        assertEquals("Running processes: 1", counter.getText().toString());
        assertEquals(1, list.getCount());
        assertEquals("com.other.app", list.getItem(0));

        // Both names are now installed, so after a resume the counter and the list show 2.
        shadowOf(manager).setProcesses(running("com.other.app", "com.second.app"));
        controller.pause().resume();
        assertEquals("Running processes: 2", counter.getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
