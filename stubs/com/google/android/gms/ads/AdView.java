// Stand-in for the Google Mobile Ads SDK's banner, which no registry here serves. There is no ad
// server: once loadAd is called it shows a plain solid placeholder, and a tap on it stands for the
// user leaving the app through the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdListener.onAdLeftApplication();
            }
        });
    }
}
