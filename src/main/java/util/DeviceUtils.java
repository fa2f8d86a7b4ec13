package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/** Device details for the System and process screens. */
public class DeviceUtils {

    /** The text with its first letter in upper case; an empty or null text comes back as it is. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String getOperatingSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The device's total memory from /proc/meminfo, in GB; null when it can't be read. */
    public static String getMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    long kiloBytes = Long.parseLong(line.replaceAll("\\D+", ""));
                    return String.format(Locale.US, "%.2f GB", kiloBytes / (1024.0 * 1024.0));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The label of the installed package named processName, or "Unkown app" when there is none. */
    public static String getAppName(Context context, String processName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(processName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Unkown app";
        }
    }
}
