/*
 * Main screen fragment: shows battery level and health from a battery receiver plus a calibration
 * status, and on the optimize button asks for confirmation before CalibrationTask runs. Its
 * package-private views, dialog and ad are written directly by HomeBatteryReceiver and
 * CalibrationTask, so onCreateView must bind them first. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, one pair per view.
 */
package fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.voaltun.prosaverbattery.MainActivity;
import com.voaltun.prosaverbattery.R;

import org.joda.time.DateTime;
import org.joda.time.Days;

import util.CalibrationState;

public class Home extends Fragment implements View.OnClickListener{

    TextView levelText;
    TextView healthText;
    private Button optimizeButton;
    /**
     * Set by CalibrationTask to its closing dialog so the delayed runnable and the listeners can
     * find it.
     */
    AlertDialog progressDialog;
    LinearLayout homeLayout;
    LinearLayout processLayout;
    TextView progressText;
    TextView progressInfoText;
    /**
     * Created anew in onClick before the confirmation dialog; CalibrationOkListener shows it
     * later.
     */
    InterstitialAd interstitialAd;
    private TextView drainingText;
    private LinearLayout drainingLayout;


    /**
     * Created with the fragment, so one instance is reused across view re-creations.
     */
    private BroadcastReceiver batteryReceiver = new HomeBatteryReceiver(this);

    /**
     * Shows red "bad" when not calibrated. When calibrated, shows green "best" if at most 4 whole
     * days have passed since the stored calibrationTime, and red otherwise. It needs
     * drainingLayout and drainingText, which are bound in onCreateView.
     */
    public final void updateDrainingStatus(){
        // Casts getActivity(), so callers need the fragment attached; CalibrationTask checks that
        // before calling. Example: 5 days since calibrationTime gives red, while 4 days 23 hours
        // rounds down to 4 and stays green.
        if(CalibrationState.getInstance((MainActivity)getActivity()).calibrated){
            if(Days.daysBetween(CalibrationState.getInstance((MainActivity)getActivity()).calibrationTime, new DateTime()).getDays() > 4){
                drainingLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redDraining));
                drainingText.setText(R.string.bad);
            }else {

                drainingLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenBase));
                drainingText.setText(R.string.best);
            }
        }else{
            drainingLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redDraining));
            drainingText.setText(R.string.bad);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.home_layout, container, false);

        healthText = (TextView) rootView.findViewById(R.id.healthText);
        levelText = (TextView) rootView.findViewById(R.id.levelText);

        optimizeButton = (Button) rootView.findViewById(R.id.btnOptimize);
        homeLayout = (LinearLayout) rootView.findViewById(R.id.homeGui);
        processLayout = (LinearLayout) rootView.findViewById(R.id.processGUI);
        progressText = (TextView) rootView.findViewById(R.id.progress);
        progressInfoText = (TextView) rootView.findViewById(R.id.progressInfo);
        drainingText = (TextView) rootView.findViewById(R.id.textviewdraining);
        drainingLayout = (LinearLayout) rootView.findViewById(R.id.lineardraining);

        // Done after drainingText and drainingLayout are bound, since the method writes both.
        updateDrainingStatus();
        optimizeButton.setOnClickListener(this);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current reading soon after
        // registering instead of waiting for a change.
        getContext().registerReceiver(batteryReceiver, ifilter);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnOptimize:
                // Each click replaces any earlier ad and starts its load while the user reads the
                // dialog.
                interstitialAd = new InterstitialAd(getContext());
                interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                AdRequest adRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adRequest);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setTitle(getResources().getString(R.string.finalmessagetitle))
                        .setMessage(getResources().getString(R.string.message_calibrationg))
                        .setPositiveButton("ok", new HomeOptimizeListener(this))
                        .setNegativeButton(getResources().getString(R.string.cancel), new HomeDialogCancelListener(this));

                builder.show();
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshing here turns the status red when days pass while the screen is not shown.
        updateDrainingStatus();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; the receiver writes levelText and
        // healthText, which belong to the view being destroyed.
        getContext().unregisterReceiver(batteryReceiver);
        super.onDestroyView();
    }
}
