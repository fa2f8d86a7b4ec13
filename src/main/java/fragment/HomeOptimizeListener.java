package fragment;

import android.content.DialogInterface;

final class HomeOptimizeListener implements DialogInterface.OnClickListener {
    private final Home home;

    HomeOptimizeListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each confirmation starts a fresh task. The byte argument only selects the constructor.
        new CalibrationTask(this.home, (byte) 0).execute(new String[0]);
    }
}
