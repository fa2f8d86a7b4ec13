/*
 * Positive button of CalibrationTask's closing dialog: shows the interstitial ad that Home.onClick
 * created and started loading before the task ran.
 */
package fragment;

import android.content.DialogInterface;

final class CalibrationOkListener implements DialogInterface.OnClickListener {
    private final CalibrationTask task;

    CalibrationOkListener(CalibrationTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.task.home.interstitialAd.show();
    }
}
