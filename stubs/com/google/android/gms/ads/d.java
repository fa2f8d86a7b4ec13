/* Stand-in for the ad service's ad request, which is not rebuilt. */
package com.google.android.gms.ads;

public class d {
}
