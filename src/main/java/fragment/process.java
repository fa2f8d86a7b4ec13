/*
 * Lists running app processes, rebuilding the list and the count in loadProcessList. That method
 * runs from onCreateView and again from onResume, so a first display loads it twice and each
 * return to the screen shows fresh data.
 */
package fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.voaltun.prosaverbattery.ProcessListAdapter;
import com.voaltun.prosaverbattery.R;

import java.util.ArrayList;
import java.util.List;

import util.DeviceUtils;

public class process extends Fragment {
    ListView listView;
    ProcessListAdapter processAdapter = null;
    TextView counterText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.listprocess_fragment, container, false);

        listView = (ListView) view.findViewById(R.id.listView);
        counterText = (TextView) view.findViewById(R.id.counterprocess);

        loadProcessList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadProcessList();
    }

    private void loadProcessList(){
        ActivityManager manager = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        List<String> processname = new ArrayList<>();

        for (ActivityManager.RunningAppProcessInfo process: processList) {
            String processName = DeviceUtils.getAppName(getContext(), process.processName);

            // The filter tests the display name from DeviceUtils.getAppName against two fixed
            // labels, but the raw process name is what gets listed.
            if(processName.contains("Unkown app") || processName.contains("Battery PRO Saver")) continue;

            processname.add(process.processName);
        }

        // The count is appended directly to the label, e.g. the label followed by 5.
        counterText.setText(getResources().getString(R.string.running_processes) + processname.size());

        processAdapter = new ProcessListAdapter(getContext(), processname);
        listView.setAdapter(processAdapter);
        // Each load builds a new adapter and gives it a new ProcessAdapterListener holding this
        // fragment.
        processAdapter.listener = new ProcessAdapterListener(this);
    }
}
