/*
 * Positive button of Home's confirmation dialog; each click builds and runs a new CalibrationTask,
 * since an AsyncTask instance can execute only once.
 */
package fragment;

import android.content.DialogInterface;

final class HomeOptimizeListener implements DialogInterface.OnClickListener {
    private final Home home;

    HomeOptimizeListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each confirmation starts a fresh task.
        new CalibrationTask(this.home).execute();
    }
}
