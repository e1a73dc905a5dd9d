// Stand-in for the interstitial ad service, which is not served here: logs what it would show.
package com.prirovio.playlet.ads;

import android.util.Log;

public class InterstitialAdManager {

    public void show(String message) {
        Log.d("InterstitialAdManager", "show: " + message);
    }
}
