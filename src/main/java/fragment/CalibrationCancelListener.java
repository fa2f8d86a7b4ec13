/*
 * Handles the negative button of CalibrationTask's closing dialog; the empty click body leaves
 * only the dialog's default dismissal.
 */
package fragment;

import android.content.DialogInterface;

final class CalibrationCancelListener implements DialogInterface.OnClickListener {
    private final CalibrationTask task;

    CalibrationCancelListener(CalibrationTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
