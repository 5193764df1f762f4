// Stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves. There is
// no ad server: loadAd makes it loaded, and show shows nothing and uses it up, so the user never
// leaves the app through it and its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
    }
}
