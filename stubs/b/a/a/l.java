/*
 * Stand-in for the date-time library's day count, which the app calls by this name and which
 * can't be had here: l.a(from, to).k is the number of whole days from one b_2 to another.
 */
package b.a.a;

import java.time.Duration;

public final class l {
    public final int k;

    private l(int k) {
        this.k = k;
    }

    public static l a(b_2 from, b_2 to) {
        return new l((int) Duration.ofMillis(to.millis - from.millis).toDays());
    }
}
