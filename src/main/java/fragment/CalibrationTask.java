/*
 * onPreExecute shows Home's progress layout, doInBackground sleeps through 100 random steps, and
 * each published step lets onProgressUpdate set the status text. In fixed ranges it also sets
 * automatic brightness and stops other apps' background processes. The dialog listeners and the
 * delayed runnable reach Home through the package-private home field.
 */
package fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.joda.time.DateTime;

import java.util.List;

import util.CalibrationState;

/**
 * Runs a timed progress sequence off the UI thread. It then stores the calibration in
 * CalibrationState and, while its screen is still there, shows the closing dialog. It works
 * through the activity it started in, which outlives the screen until the run ends.
 */
final class CalibrationTask extends AsyncTask {
    final Home home;
    /**
     * Upper bound of each step's random sleep: 100 steps averaging 500 ms run about 50 seconds,
     * always under 100 seconds of sleeping.
     */
    private final int delayMs = 1000;
    private final MainActivity activity;

    CalibrationTask(Home home) {
        this.home = home;
        // Captured once, so the constructor must run while the fragment is attached; onPostExecute
        // still uses it after the fragment detaches.
        this.activity = (MainActivity) home.getActivity();
    }

    private Integer simulateProgress() {
        int progress = 0;
        int step;
        for(step = 0; step < 100; ++step) {
            try {
                Thread.sleep(((long)(Math.random() * delayMs)));
            }
            catch(InterruptedException e) {
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so
                // calibration is not saved; the loop still runs out its 100 steps.
                this.cancel(true);
                e.printStackTrace();
            }

            progress += 1;
            this.publishProgress(new Integer[]{progress});
        }

        return step;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.simulateProgress();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.home.homeLayout.setVisibility(View.VISIBLE);
        this.home.processLayout.setVisibility(View.INVISIBLE);
        CalibrationState.getInstance(this.activity).calibrationTime = new DateTime();
        CalibrationState.getInstance(this.activity).calibrated = true;
        CalibrationState.getInstance(this.activity).save(this.activity);
        // State is saved before this check, so a run that ends after Home detached still records
        // the calibration; only the UI work below needs an attached fragment.
        if(this.home.getActivity() == null) {
            return;
        }
        this.home.updateDrainingStatus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.home.getContext())
                .setTitle(this.home.getResources().getString(R.string.finalmessagetitle))
                .setMessage(this.home.getResources().getString(R.string.finalmessage)).setPositiveButton("ok", new CalibrationOkListener(this))
                .setNegativeButton(this.home.getResources().getString(R.string.cancel), new CalibrationCancelListener(this));
        this.home.progressDialog = builder.create();
        // The negative button stays disabled for 20 seconds
        new Handler().postDelayed(new CalibrationEnableButtonRunnable(this), 20000);
        this.home.progressDialog.show();
        // getButton only returns the button once the dialog is shown, so disabling it must follow
        // show().
        this.home.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
    }

    @Override
    protected final void onPreExecute() {
        this.home.homeLayout.setVisibility(View.INVISIBLE);
        this.home.processLayout.setVisibility(View.VISIBLE);
        this.home.progressInfoText.setText(R.string.access_levels);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[])values;
        // Bounds are exclusive, so 1–21, 40, 41, 60, 61, 80, 81 and 100 leave the text as it was;
        // only the percentage changes.
        if(progress[0] > 21 && progress[0] < 40) {
            this.home.progressInfoText.setText(R.string.levels_reguled);
            Settings.System.putInt(this.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
        else if(progress[0] > 41 && progress[0] < 60) {
            this.home.progressInfoText.setText(R.string.searching_apps);
        }
        else if(progress[0] > 61 && progress[0] < 80) {
            // This branch runs for every value from 62 to 79, so the installed-app scan and the
            // stop requests repeat 18 times; flag 0 asks for no extra metadata.
            List<ApplicationInfo> packages = activity.getPackageManager()
                    .getInstalledApplications(0);
            int rmPackages = 0;

            ActivityManager mActivityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);

            // Stop background processes of every non-system app except this one
            for (ApplicationInfo packageInfo : packages) {
                // Masking FLAG_SYSTEM skips system apps; the package-name check keeps this app's
                // own processes alive.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    if (!packageInfo.packageName.equals(activity.getPackageName())) {
                        mActivityManager.killBackgroundProcesses(packageInfo.packageName);
                        // Counts packages asked to stop, not processes actually ended, and fills
                        // the formatted closed message.
                        rmPackages++;
                    }
                }
            }
            this.home.progressInfoText.setText(String.format(this.activity.getResources().getString(R.string.closed), rmPackages));
        }
        else if(progress[0] > 81 && progress[0] < 100) {
            this.home.progressInfoText.setText(R.string.saving_records);
        }
        this.home.progressText.setText(progress[0] + "%");
    }
}
