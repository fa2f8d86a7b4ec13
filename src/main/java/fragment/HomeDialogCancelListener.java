/*
 * Negative button of Home's confirmation dialog; the empty click body leaves only the default
 * dismissal, so no task starts.
 */
package fragment;

import android.content.DialogInterface;

final class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    private final Home home;

    HomeDialogCancelListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
