/*
 * Runs a timed arithmetic quiz: random_fill builds a question, stores its answer in result and
 * spreads that answer plus three distinct wrong values over the four buttons. onClick checks the
 * pressed button against result, moves the countdown up or down through set_timer and draws the
 * next question. When the CountDownTimer finishes, louse may show the interstitial, saves the high
 * score and swaps to the timeout layout. It shares the preference file and its SCORE_KEY and
 * DATE_KEY names with Main_menu, which reads the same high score and ad day.
 */
package com.ng.calculation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Random;

public class game extends Activity {
    TextView mTextField;
    TextView mTimerField;
    TextView mScoreField;
    InterstitialAd mInterstitialAd;
    CountDownTimer timer;
    private static final String PREF = "myPrefsKey";
    private static final String SCORE_KEY = "score_key";
    private static final String DATE_KEY = "date_key";
    int result;
    int score;
    int lastad;
    int today;
    Button[] bttns = new Button[4];
    /**
     * Remaining milliseconds as of the last onTick, so a click restarts the countdown from at most
     * one tick ago.
     */
    long time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        mTextField = (TextView) findViewById(R.id.textView2);
        mTimerField = (TextView) findViewById(R.id.textView);
        mScoreField = (TextView) findViewById(R.id.textView4);

        bttns[0] = (Button) findViewById(R.id.button);
        bttns[1] = (Button) findViewById(R.id.button2);
        bttns[2] = (Button) findViewById(R.id.button3);
        bttns[3] = (Button) findViewById(R.id.button4);
        mInterstitialAd = new InterstitialAd(game.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        random_fill();
        // Each round starts with 12 seconds.
        set_timer(12000);
        score=0;
        mScoreField.setText("Score: "+Integer.toString(score));
        final SharedPreferences prefs = getSharedPreferences(PREF, MODE_PRIVATE);
        // lastad and today are compared in louse so the interstitial shows at most once per day of
        // year.
        lastad=prefs.getInt(DATE_KEY,0);
        today=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putInt(DATE_KEY,today);
                editor.apply();
            }
        });
    }

    public void onClick(View view) throws InterruptedException {
        final Button pressed;
        pressed=(Button) view;

        // Buttons hold plain integer text, so a string match with result decides correctness.
        if(pressed.getText().equals(Integer.toString(result))){
            pressed.setBackgroundResource(R.drawable.bttn_true);
            // The bonus uses the score before the +10. For example, with score 30 a right answer
            // gives time+5600 and a wrong one gives time-3100.
            set_timer(time+5000+score*20);
            score=score+10;
        }else{
            set_timer(time-(score*20+2500));
            pressed.setBackgroundResource(R.drawable.bttn_false);
        }
        random_fill();
        mScoreField.setText("Score: "+ Integer.toString(score));
        Handler handler = new Handler();
        // The green or red background reverts to the normal button after 250 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pressed.setBackgroundResource(R.drawable.menu_button);
            }
        }, 250);
    }

    private void random_fill(){
        int a,b,nbut,c,sec_sign;
        String operator,sec_operator;
        operator = "+";
        sec_operator = "+";
        String question = "";
        Random rand = new Random();
        // Operands widen as the score grows: at score 0 nextInt(10)-5 gives -5..4, and at score 20
        // nextInt(30)-15 gives -15..14.
        a = rand.nextInt(score+10)-(score+10)/2;
        b = rand.nextInt(score+10)-(score+10)/2;
        c=0;
        // Values 0 to 4 select +, -, *, / or ^.
        int sign = rand.nextInt(5);
        nbut = rand.nextInt(4);

        switch (sign) {
            case 0:
                operator = "+";
                result = a + b;
                break;
            case 1:
                operator = "-";
                result = a - b;
                break;
            case 2:
                operator = "*";
                if(score>=50) {
                    a = rand.nextInt(51) - 25;
                    b = rand.nextInt(51) - 25;
                }
                // Both blocks run above 100, so the wider range replaces the one set just before.
                if(score>=100) {
                    a = rand.nextInt(101) - 50;
                    b = rand.nextInt(101) - 50;
                }
                result = a * b;

                break;
            case 3:
                operator = "/";
                // the quotient is chosen first so the division comes out exact
                if(score>=50) {
                    // Below 50 no new quotient is drawn, so result keeps the previous question's
                    // answer (0 on the first question).
                    result = rand.nextInt(51) - 25;
                }if(score>=100) {
                    result = rand.nextInt(101) - 50;
                }
                // b is redrawn only when it is 0. Otherwise it keeps its score-based value, so a =
                // b*result divides exactly, e.g. b=-7, result=3 gives "(-21) / (-7)".
                while (b == 0) {
                    b = rand.nextInt(101) - 50;
                }
                a = b * result;
                break;
            case 4:
                operator = "^";
                // Base 1..10 squared, and above score 100 raised to 2..4, so the largest result is
                // 10^4 = 10000.
                a=rand.nextInt(10)+1;
                b=2;
                if(score>100)
                    b=rand.nextInt(3)+2;
                result=(int)Math.pow(a, b);
                break;
        }
        // From score 150 a third term c in -50..50 is added or subtracted and folded into result.
        if(score>=150){
            c = rand.nextInt(101) - 50;
            sec_sign = rand.nextInt(2);
            if(sec_sign==0) {
                sec_operator = "+";
                result=result+c;
            }
            else {
                sec_operator = "-";
                result=result-c;
            }
        }

        // Negative operands get parentheses so "(-3) - 4" stays readable.
        if (a < 0) {
            question = question + "(" + Integer.toString(a) + ")";
        } else {
            question = Integer.toString(a);
        }
        question = question + " " + operator + " ";
        if (b < 0) {
            question = question + "(" + Integer.toString(b) + ")";
        } else {
            question = question + Integer.toString(b);
        }
        if(score>=150) {
            question = question + " " + sec_operator + " ";
            if (c < 0) {
                question = question + "(" + Integer.toString(c) + ")";
            } else {
                question = question + Integer.toString(c);
            }
        }
        mTextField.setText(question);
        // Each wrong answer is result plus a nonzero offset in -10..10, scaled by 10 when result
        // exceeds 220. Each loop redraws until its value differs from the earlier buttons, so the
        // correct answer never appears twice.
        do {
            a=rand.nextInt(21)-10;
            if (result > 220)
                a = a * 10;
            bttns[0].setText(Integer.toString(result + a));
        } while (a == 0);
        do{
            a=rand.nextInt(21)-10;
            if (result > 220)
                a = a * 10;
            bttns[1].setText(Integer.toString(result + a));
        } while ((a==0) || (bttns[0].getText().equals(Integer.toString(result+a))));
        do{
            a=rand.nextInt(21)-10;
            if (result > 220)
                a = a * 10;
            bttns[2].setText(Integer.toString(result + a));
        } while ((a==0) || (bttns[0].getText().equals(Integer.toString(result+a))) || (bttns[1].getText().equals(Integer.toString(result+a))));
        do{
            a=rand.nextInt(21)-10;
            if (result > 220)
                a = a * 10;
            bttns[3].setText(Integer.toString(result + a));
        } while ((a==0) || (bttns[0].getText().equals(Integer.toString(result+a))) || (bttns[1].getText().equals(Integer.toString(result+a))) || (bttns[2].getText().equals(Integer.toString(result + a))));
        // One random button is overwritten with the correct answer, replacing the wrong value
        // drawn for it.
        bttns[nbut].setText(Integer.toString(result));
    }

    private void set_timer(long tm){
        // Cancelling the old timer keeps one countdown running; otherwise the old one would still
        // reach onFinish and call louse.
        if(timer!=null)
            timer.cancel();
        timer=new CountDownTimer(tm, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The shown seconds are one less than the whole seconds left, e.g. 11999 ms left
                // shows "Time: 10".
                mTimerField.setText("Time: " + ((millisUntilFinished/1000) - 1));
                time = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                louse();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        loadmenuintent();
        // Stops the countdown so it cannot call louse after the menu has been opened.
        timer.cancel();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown with the activity so onFinish does not run on a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }
    void loadmenuintent(){
        Intent intent = new Intent(this,Main_menu.class);
        startActivity(intent);
    }
    void loadgameintent(){
        Intent intent = new Intent(this, game.class);
        startActivity(intent);
    }

    void louse(){
        timer.cancel();
        // The ad shows only if no ad has recorded today under DATE_KEY and the load has finished;
        // a user leaving the app through it writes today.
        if (today != lastad && mInterstitialAd.isLoaded())
                mInterstitialAd.show();
        final SharedPreferences prefs=getSharedPreferences(PREF,MODE_PRIVATE);
        int scr=prefs.getInt(SCORE_KEY,0);
        // The same activity switches to the result screen, so the views found in onCreate are no
        // longer shown.
        setContentView(R.layout.timeout);
        TextView hiscore = (TextView) findViewById(R.id.textView5);
        // The stored best is replaced only when strictly beaten; a tie keeps the saved value.
        if(scr<score) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt(SCORE_KEY, score);
            editor.apply();
            hiscore.setText("Hight Score: "+ score);
        }
        else{
            hiscore.setText("Hight Score: "+ scr);
        }
        TextView yoscore = (TextView) findViewById(R.id.textView7);
        yoscore.setText("Your Score: "+ score);

    }
    /**
     * A fresh game activity starts with score 0 and a new timer, and this one is closed.
     */
    public void onTryAgain(View view) {
        loadgameintent();
        finish();
    }
    public void onExitMenu(View view) {
        loadmenuintent();
        finish();
    }
}
