/*
 * Holds one process-wide calibration record. getInstance loads it lazily from the private file
 * calibration_state, and save writes it back, both through Java serialization.
 */
package util;

import android.content.Context;

import com.voaltun.prosaverbattery.MainActivity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Whether the battery was calibrated, and when. Kept in the app's private storage, so it outlives
 * a restart; a new install is not calibrated.
 */
public class CalibrationState implements Serializable {
    private static final String FILE_NAME = "calibration_state";
    /**
     * Cached after the first getInstance, so the file is read once per process until this field is
     * cleared.
     */
    private static CalibrationState instance;

    public boolean calibrated;
    public DateTime calibrationTime;

    public static CalibrationState getInstance(MainActivity activity) {
        if (instance == null) {
            try (ObjectInputStream in = new ObjectInputStream(activity.openFileInput(FILE_NAME))) {
                instance = (CalibrationState) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                instance = new CalibrationState();
            }
        }
        return instance;
    }

    /**
     * Writes this object over the whole file; a write failure is only printed.
     */
    public void save(MainActivity activity) {
        try (ObjectOutputStream out = new ObjectOutputStream(activity.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
