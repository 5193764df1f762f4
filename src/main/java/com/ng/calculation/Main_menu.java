package com.ng.calculation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Main_menu extends Activity {
    private static final String PREF="myPrefsKey";
    private static final String SCORE_KEY="score_key";
    private static final String DATE_KEY="date_key";
    TextView mScoreview;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        final int today=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        final SharedPreferences prefs = getSharedPreferences(PREF, MODE_PRIVATE);
        int lastad=prefs.getInt(DATE_KEY,0);
        // The banner loads only when the day stored under DATE_KEY differs from today. The default 0
        // never equals a DAY_OF_YEAR value (1 to 366), so a first launch always loads it.
        if(today!=lastad) {
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    SharedPreferences.Editor editor = prefs.edit();
                    // Today is recorded only when the user leaves the app through the ad, which
                    // hides the banner for the rest of that day.
                    editor.putInt(DATE_KEY, today);
                    editor.apply();
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // SCORE_KEY holds the high score that game saves, so both classes must use the same key names.
        int score=prefs.getInt(SCORE_KEY,0);
        mScoreview=(TextView) findViewById(R.id.textView3);
        mScoreview.setText("Score: "+Integer.toString(score));
    }
    public void play_clic(View view) {
        Intent intent = new Intent(this, game.class);
        startActivity(intent);
        // Finishing here keeps the menu off the back stack, since game starts a new menu when it
        // returns.
        finish();
    }
}
