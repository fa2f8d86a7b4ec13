/*
 * Device information screen, built once in onCreateView: six SystemInfo rows for device name,
 * accelerometer, gyroscope, operating system, memory and processor count, in the order they are
 * added to the list. Nothing refreshes the rows later. Because the class is named System, code in
 * this package that needs java.lang.System must write the full name, as the package's own type
 * takes precedence over java.lang.
 */
package fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.voaltun.prosaverbattery.R;
import com.voaltun.prosaverbattery.SystemInfo;
import com.voaltun.prosaverbattery.SystemInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import util.DeviceUtils;

public class System extends Fragment implements View.OnClickListener{
    ListView listView;
    SystemInfoAdapter infoAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.repair_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listSystem);

        List<SystemInfo> listInfo = new ArrayList<>();

        // These three are created early but filled after the sensor rows; display order comes only
        // from the add calls below.
        SystemInfo infoOperatingSystem = new SystemInfo();
        SystemInfo infoMemory = new SystemInfo();
        SystemInfo infoProcesador = new SystemInfo();

        SystemInfo infoDevice = new SystemInfo();
        infoDevice.name = getResources().getString(R.string.devicename);
        infoDevice.icon = ContextCompat.getDrawable(getContext(), R.drawable.deviceiconfinal);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-sensitive prefix check keeps the maker from appearing twice: maker "abc" with model
        // "abc 7" shows only the capitalized model, while model "Z 7" gives the capitalized maker,
        // a space, then "Z 7".
        if (model.startsWith(manufacturer)) {
            infoDevice.value = DeviceUtils.capitalize(model);
        } else {
            infoDevice.value = DeviceUtils.capitalize(manufacturer) + " " + model;
        }

        // getSystemService needs an attached fragment, which holds inside onCreateView.
        SensorManager mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no sensor of that type, which becomes
        // the "NO" value.
        boolean hasAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
        SystemInfo accelerometerInfo = new SystemInfo();
        accelerometerInfo.name = getResources().getString(R.string.accelerometer);
        accelerometerInfo.icon = ContextCompat.getDrawable(getContext(), R.drawable.accelerometerfinal);

        if(!hasAccelerometer){
            // Unlike the localized yes, this value is a fixed literal.
            accelerometerInfo.value = "NO";
        }else{
            accelerometerInfo.value = getResources().getString(R.string.yes);
        }

        boolean hasGyro = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        SystemInfo gyroInfo = new SystemInfo();

        gyroInfo.name = getResources().getString(R.string.gyroscope);
        gyroInfo.icon = ContextCompat.getDrawable(getContext(), R.drawable.gyroiconfinal);

        if(!hasGyro){
            gyroInfo.value = "NO";
        }else{
            gyroInfo.value = getResources().getString(R.string.yes);
        }

        infoOperatingSystem.name = getResources().getString(R.string.operatingsystem);
        infoOperatingSystem.icon = ContextCompat.getDrawable(getContext(), R.drawable.osicon);
        infoOperatingSystem.value = DeviceUtils.getOperatingSystem();

        infoMemory.name = getResources().getString(R.string.memory);
        infoMemory.value = DeviceUtils.getMemory();
        infoMemory.icon = ContextCompat.getDrawable(getContext(), R.drawable.ramiconfinal);

        infoProcesador.name = getResources().getString(R.string.processor);
        // Counts processors available to the Java runtime; the empty-string prefix turns the int
        // into text.
        infoProcesador.value = "" + Runtime.getRuntime().availableProcessors();
        infoProcesador.icon = ContextCompat.getDrawable(getContext(), R.drawable.proceiconfinal);

        listInfo.add(infoDevice);
        listInfo.add(accelerometerInfo);
        listInfo.add(gyroInfo);
        listInfo.add(infoOperatingSystem);
        listInfo.add(infoMemory);
        listInfo.add(infoProcesador);

        // Set once here; since no other method touches listInfo, the rows reflect the device as it
        // was when the view was created.
        infoAdapter = new SystemInfoAdapter(getContext(), listInfo);
        listView.setAdapter(infoAdapter);

        return rootView;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
