// Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: only the
// member that the app's activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLeftApplication() {
    }
}
