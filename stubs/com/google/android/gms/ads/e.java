/* Stand-in for the ad service's ad request builder, which is not rebuilt. */
package com.google.android.gms.ads;

public class e {
    /** Builds the request. */
    public d a() {
        return new d();
    }
}
