/*
 * Robolectric tests of the Home page: battery broadcasts shown as level, health and background;
 * the draining verdict, best just after a calibration and bad again five days later; and the
 * optimize flow from its confirm dialog through the calibration run, the saved state and the
 * closing dialog. Each test clears the cached CalibrationState first and finds Home by its pager
 * tag at position 0. The tests call pause and resume to make Home refresh from that state.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.CalibrationState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Home home;

    @Before
    public void startAsANewInstall() throws Exception {
        forgetCalibrationState();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        home = (Home) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    /** What a restart of the app does: the state is read again from storage. */
    private static void forgetCalibrationState() throws Exception {
        // Sets the private static cache to null through reflection, so the next getInstance reads
        // the file again.
        Field instance = CalibrationState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ShadowLooper mainLooper() {
        return shadowOf(Looper.getMainLooper());
    }

    /**
     * Checks the draining label's text and its layout's background colour; the cast needs a plain
     * colour background.
     */
    private void assertDraining(int text, int color) {
        TextView drainingText = (TextView) home.getView().findViewById(R.id.textviewdraining);
        View drainingLayout = home.getView().findViewById(R.id.lineardraining);
        assertEquals(activity.getString(text), drainingText.getText().toString());
        assertEquals(activity.getColor(color), ((ColorDrawable) drainingLayout.getBackground()).getColor());
    }

    @Test
    public void batteryBroadcastShowsLevelHealthAndItsStatusBackground() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 150).putExtra("scale", 200).putExtra("health", 3));
        mainLooper().idle();

        // A level of 150 on a 200 scale is 75 %. Health 3 is the platform's overheat code.
        assertEquals("75 %", home.levelText.getText().toString());
        assertEquals("Overheat", home.healthText.getText().toString());
        assertEquals(R.drawable.status80, shadowOf(home.levelText.getBackground()).getCreatedFromResId());
    }

    @Test
    public void batteryBroadcastWithoutExtrasShowsZeroAndUnknown() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        mainLooper().idle();

        // With no extras the level reads as 0 and health as unknown, and no status drawable is
        // set.
        assertEquals("0 %", home.levelText.getText().toString());
        assertEquals("Unknown", home.healthText.getText().toString());
        assertNull(home.levelText.getBackground());
    }

    @Test
    public void drainingIsBestWithinFourDaysOfACalibrationOnly() {
        // A new install has no calibration, so draining starts bad.
        assertDraining(R.string.bad, R.color.redDraining);

        CalibrationState state = CalibrationState.getInstance(activity);
        state.calibrated = true;
        state.calibrationTime = new DateTime();
        // Pausing and resuming makes Home read the edited state again.
        controller.pause().resume();
        assertDraining(R.string.best, R.color.greenBase);

        // Advances the looper's clock five days, past the window in which a calibration counts.
        mainLooper().idleFor(Duration.ofDays(5));
        controller.pause().resume();
        assertDraining(R.string.bad, R.color.redDraining);
    }

    @Test
    public void cancellingOptimizeChangesNothing() {
        home.getView().findViewById(R.id.btnOptimize).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog: nothing is calibrated and the home layout
        // stays up.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        mainLooper().idle();

        assertFalse(confirm.isShowing());
        assertFalse(CalibrationState.getInstance(activity).calibrated);
        assertEquals(View.VISIBLE, home.homeLayout.getVisibility());
        assertEquals(View.INVISIBLE, home.processLayout.getVisibility());
        assertDraining(R.string.bad, R.color.redDraining);
    }

    @Test
    public void optimizeRunsTheCalibrationAndSavesIt() throws Exception {
        // Installs another package so the calibration has one background app to close, hence the
        // expected "1 apps closed".
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        shadowOf(activity.getPackageManager()).installPackage(other);

        home.getView().findViewById(R.id.btnOptimize).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mainLooper().idle();

        assertEquals(View.VISIBLE, home.processLayout.getVisibility());
        assertEquals(View.INVISIBLE, home.homeLayout.getVisibility());
        Set<String> phases = new HashSet<>();
        // Waits up to 1500 rounds of 100 ms, about 150 seconds, for the run to finish and hide the
        // process layout. This gives the calibration's background work time to post progress.
        for (int i = 0; i < 1500 && home.processLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            // Runs posted tasks one at a time and records the progress text after each. idle()
            // would run them all, and only the last text would be seen.
            while (!mainLooper().isIdle()) {
                mainLooper().runOneTask();
                phases.add(home.progressInfoText.getText().toString());
            }
        }

        assertTrue(phases.contains("Regulating brightness levels…"));
        assertTrue(phases.toString(), phases.contains("1 apps closed"));
        assertEquals("com.other.app", shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // 1 is the automatic brightness mode.
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals("100%", home.progressText.getText().toString());
        assertEquals(View.VISIBLE, home.homeLayout.getVisibility());
        assertDraining(R.string.best, R.color.greenBase);

        // Rereading the file proves the calibration was saved, not just held in memory;
        // daysBetween of 0 means it was stamped today.
        forgetCalibrationState();
        CalibrationState saved = CalibrationState.getInstance(activity);
        assertTrue(saved.calibrated);
        assertEquals(0, Days.daysBetween(saved.calibrationTime, new DateTime()).getDays());

        // The run ends with a second dialog whose negative button stays disabled until 20 seconds
        // have passed on the looper clock.
        AlertDialog closing = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(confirm, closing);
        assertTrue(closing.isShowing());
        assertFalse(closing.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
        mainLooper().idleFor(Duration.ofSeconds(20));
        assertTrue(closing.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());

        // Accepting it shows the interstitial ad, seen as the last entry logged under
        // InterstitialAd.
        closing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mainLooper().idle();
        List<ShadowLog.LogItem> adLog = ShadowLog.getLogsForTag("InterstitialAd");
        assertEquals("show ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adLog.get(adLog.size() - 1).msg);
    }

    @Test
    public void aCalibrationOutlivingItsScreenStillRunsAndIsSaved() throws Exception {
        // Builds the task directly and destroys the activity before feeding it progress and the
        // result on the test thread. The task therefore runs against a Home with no live screen.
        CalibrationTask task = new CalibrationTask(home);
        controller.pause().stop().destroy();

        task.onProgressUpdate(new Integer[]{30});
        task.onProgressUpdate(new Integer[]{70});
        task.onPostExecute(100);

        // The brightness mode is still set and the calibration still saved.
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        forgetCalibrationState();
        assertTrue(CalibrationState.getInstance(activity).calibrated);
    }
}
