/*
 * Run after CalibrationTask's delay, it re-enables the negative button that the task disabled
 * right after showing its closing dialog.
 */
package fragment;

import android.content.DialogInterface;

final class CalibrationEnableButtonRunnable implements Runnable {
    private final CalibrationTask task;

    CalibrationEnableButtonRunnable(CalibrationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.home.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
    }
}
