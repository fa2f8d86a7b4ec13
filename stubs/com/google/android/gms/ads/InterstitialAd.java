/*
 * Stand-in for the ad service's interstitial ad, which is not rebuilt: it fetches and shows
 * nothing, and only logs what it is asked to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
    }

    /** Shows the ad. */
    public void show() {
        Log.i(TAG, "show " + adUnitId);
    }
}
