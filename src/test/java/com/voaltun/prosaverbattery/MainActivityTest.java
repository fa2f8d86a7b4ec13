/*
 * Robolectric tests of the main activity. One walks the four pager positions and checks each
 * page's fragment type, visible root view and title. The other checks that a battery broadcast
 * sent after the activity is destroyed is dispatched without error.
 */
package com.voaltun.prosaverbattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragment.Home;
import fragment.Stats;
import fragment.process;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFourPagesEachWithItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        Class<?>[] pages = {Home.class, Stats.class, fragment.System.class, process.class};
        int[] screens = {R.id.homeGui, R.id.listbattery, R.id.listSystem, R.id.listView};
        String[] titles = {"Home", "Stats", "System", "Processes"};

        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // There is no smooth scroll, and idling the main looper lets the pager commit the
            // page's fragment before it is looked up.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment is found by the tag FragmentPagerAdapter gives each page.
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getView().findViewById(screens[i]).isShown());
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
    }

    @Test
    public void aBatteryChangeAfterTheAppIsClosedReachesNoScreen() {
        // Runs the full lifecycle to destroy, so any receiver the screens registered should be
        // gone. The test has no assertions and fails only if the dispatch below throws.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();

        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
