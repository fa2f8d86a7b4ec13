/*
 * Stand-in for the date-time library's instant class, which the app calls by this name and which
 * can't be had here: a new b_2 is the current time of the device clock.
 */
package b.a.a;

import java.io.Serializable;

public class b_2 implements Serializable {
    final long millis = System.currentTimeMillis();
}
