/*
 * Robolectric tests that drive the Main_menu and game activities the way a user would: the
 * launcher intent, clicks, key events and a paused main looper. Advancing that looper moves the
 * clock, so countdowns and delayed resets run only when a test idles. The helpers read the screen
 * back: terms parses the question, right works out its value and finds the one button showing it,
 * and wrong picks another button. Tests share state through the app's SharedPreferences file,
 * where score_key and date_key are seeded before launch. When one activity starts another, next
 * launches the new one.
 */
package com.ng.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final int[] ANSWERS = {R.id.button, R.id.button2, R.id.button3, R.id.button4};
    /**
     * Computed once per test instance, and JUnit makes a new instance for each test; it seeds
     * date_key as the app would store it.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", Activity.MODE_PRIVATE);
    }

    private Main_menu launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ng.calculation");
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready when this returns.
        return Robolectric.buildActivity(Main_menu.class, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent also removes it, so a second call sees the next start. If nothing was
        // started, the null intent throws here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private game play() {
        Main_menu menu = launch();
        menu.findViewById(R.id.play_btn).performClick();
        game round = next(menu, game.class);
        // Idling for zero ms runs the tasks already due without moving the clock, so the round's
        // countdown has started when play returns.
        idle(0);
        return round;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the button and lets the new countdown tick; returns how far the clock moved meanwhile. */
    private static long tap(Button button) {
        long start = SystemClock.elapsedRealtime();
        button.performClick();
        idle(0);
        return SystemClock.elapsedRealtime() - start;
    }

    /** The countdown restarted from the given ms, less at most the time that the clock moved. */
    private static void assertLeft(long expected, long elapsed, game round) {
        // Example: with 20000 ms left and no clock movement during the tap, a right answer must
        // leave exactly 25000.
        assertTrue(round.time + " ms left", round.time <= expected && round.time >= expected - elapsed);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int seconds(game round) {
        // "Time: 57" gives 57.
        return Integer.parseInt(text(round, R.id.textView).substring("Time: ".length()));
    }

    private static int background(Button button) {
        // The resource id the background drawable was inflated from, used to tell the right, wrong
        // and normal button looks apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The terms of the question on screen: "(-3) * 4 - 7" gives -3, *, 4, -, 7. */
    private static String[] terms(game round) {
        // Two-term questions give three pieces and three-term ones give five; the operator always
        // sits at index 1.
        return text(round, R.id.textView2).replace("(", "").replace(")", "").split(" ");
    }

    /** The one answer button holding the question's value, checking that the four differ. */
    private static Button right(game round) {
        String[] t = terms(round);
        int a = Integer.parseInt(t[0]);
        int b = Integer.parseInt(t[2]);
        int v;
        switch (t[1]) {
            case "+": v = a + b; break;
            case "-": v = a - b; break;
            case "*": v = a * b; break;
            // The test fails unless the division is exact, since the buttons show whole numbers.
            case "/": assertEquals(0, a % b); v = a / b; break;
            // Any other operator is taken as "^", a power.
            default: v = (int) Math.pow(a, b);
        }
        // The third term is applied to the first result, left to right: "(-3) * 4 - 7" gives -12 -
        // 7 = -19.
        int value = t.length == 3 ? v : t[3].equals("+") ? v + Integer.parseInt(t[4]) : v - Integer.parseInt(t[4]);
        Set<String> shown = new HashSet<>();
        Button right = null;
        for (int id : ANSWERS) {
            Button button = round.findViewById(id);
            // The four labels must all differ, or the test fails.
            assertTrue(shown.add(button.getText().toString()));
            if (button.getText().toString().equals(Integer.toString(value))) {
                // Exactly one button may show the value.
                assertNull(right);
                right = button;
            }
        }
        assertNotNull(right);
        return right;
    }

    private static Button wrong(game round) {
        Button right = right(round);
        // Any button other than the right one will do: the first button, or the second when the
        // first is right.
        return round.findViewById(right.getId() == R.id.button ? R.id.button2 : R.id.button);
    }

    private static String screen(game round) {
        StringBuilder s = new StringBuilder(text(round, R.id.textView2));
        for (int id : ANSWERS) {
            s.append('|').append(text(round, id));
        }
        return s.toString();
    }

    @Test
    public void startShowsStoredHighScore() {
        assertEquals("Score: 0", text(launch(), R.id.textView3));
        prefs().edit().putInt("score_key", 120).commit();
        assertEquals("Score: 120", text(launch(), R.id.textView3));
    }

    @Test
    public void bannerLoadsUntilLeftThroughToday() {
        // Any day but today (yesterday, or day 2 on the first of the year) lets the menu load the
        // banner. A tap on the loaded banner must store today, and then the next launch leaves it
        // unloaded, without a click listener.
        prefs().edit().putInt("date_key", today == 1 ? 2 : today - 1).commit();
        Main_menu menu = launch();
        // performClick returns true only when a click listener ran, so this fails if the banner
        // was never loaded.
        assertTrue(menu.findViewById(R.id.adView).performClick());
        assertEquals(today, prefs().getInt("date_key", 0));
        assertFalse(launch().findViewById(R.id.adView).hasOnClickListeners());
    }

    @Test
    public void playStartsGameAndFinishesMenu() {
        Main_menu menu = launch();
        menu.findViewById(R.id.play_btn).performClick();
        next(menu, game.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void roundShowsQuestionAnswersScoreAndCountdown() {
        game round = play();
        right(round);
        assertEquals("Score: 0", text(round, R.id.textView4));
        int shown = seconds(round);
        // Three seconds of looper time must lower the shown seconds by exactly three.
        idle(3000);
        assertEquals(shown - 3, seconds(round));
    }

    @Test
    public void answersChangeScoreTimeAndButton() {
        game round = play();
        long time = round.time;
        String before = screen(round);
        Button pressed = right(round);
        long elapsed = tap(pressed);
        assertEquals("Score: 10", text(round, R.id.textView4));
        assertEquals(R.drawable.bttn_true, background(pressed));
        assertNotEquals(before, screen(round));
        // A right answer adds 5000 ms and scores 10. The green look lasts 250 ms, then the normal
        // background returns.
        assertLeft(time + 5000, elapsed, round);
        idle(250);
        assertEquals(R.drawable.menu_button, background(pressed));

        time = round.time;
        before = screen(round);
        pressed = wrong(round);
        elapsed = tap(pressed);
        assertEquals("Score: 10", text(round, R.id.textView4));
        assertEquals(R.drawable.bttn_false, background(pressed));
        assertNotEquals(before, screen(round));
        // A wrong answer costs 2700 ms and leaves the score unchanged.
        assertLeft(time - 2700, elapsed, round);
        idle(250);
        assertEquals(R.drawable.menu_button, background(pressed));

        time = round.time;
        elapsed = tap(right(round));
        // The second right answer earns 5200 ms, 200 more than the first.
        assertLeft(time + 5200, elapsed, round);
    }

    @Test
    public void wrongAnswerCostingMoreThanTheTimeLeftEndsTheRound() {
        game round = play();
        // After 11 s, less than the 2700 ms penalty is left, so the wrong answer ends the round at
        // once with score 0.
        idle(11000);
        wrong(round).performClick();
        assertEquals("Your Score: 0", text(round, R.id.textView7));
    }

    @Test
    public void timeOutShowsScoresKeepsUnbeatenHighScoreAndShowsInterstitial() {
        // A stored 500 is not beaten by 10, so it stays and no interstitial is loaded. The second
        // run has a beatable high score and date_key set to today, and there the interstitial is
        // loaded.
        prefs().edit().putInt("score_key", 500).commit();
        game round = play();
        right(round).performClick();
        idle(60000);
        assertEquals("Your Score: 10", text(round, R.id.textView7));
        assertEquals("Hight Score: 500", text(round, R.id.textView5));
        assertEquals(500, prefs().getInt("score_key", 0));
        assertFalse(round.mInterstitialAd.isLoaded());

        prefs().edit().putInt("score_key", 0).putInt("date_key", today).commit();
        round = play();
        right(round).performClick();
        idle(60000);
        assertEquals("Hight Score: 10", text(round, R.id.textView5));
        assertEquals(10, prefs().getInt("score_key", 0));
        assertTrue(round.mInterstitialAd.isLoaded());
    }

    @Test
    public void timeOutButtonsStartNewGameOrMenu() {
        game round = play();
        right(round).performClick();
        idle(60000);
        // On the end screen, button5 starts a fresh game and button6 returns to the menu, which
        // shows the 10 just saved.
        round.findViewById(R.id.button5).performClick();
        assertTrue(round.isFinishing());
        game again = next(round, game.class);
        idle(60000);
        again.findViewById(R.id.button6).performClick();
        assertTrue(again.isFinishing());
        assertEquals("Score: 10", text(next(again, Main_menu.class), R.id.textView3));
    }

    @Test
    public void backKeyStopsTheRoundAndReturnsToMenu() {
        game round = play();
        // A full down-up pair makes a back press.
        round.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        round.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(round.isFinishing());
        next(round, Main_menu.class);
        idle(60000);
        // After a minute no end screen exists, so the countdown stopped along with the activity.
        assertNull(round.findViewById(R.id.textView7));
    }

    @Test
    public void rotationLeavesNoOldTimerToEndTheRound() {
        // Built without the launcher intent. recreate destroys the activity holding 10 points and
        // makes a new one. If the old timer survived, it would end that round and save 10.
        ActivityController<game> rotated = Robolectric.buildActivity(game.class).setup();
        right(rotated.get()).performClick();
        rotated.recreate();
        idle(60000);
        assertEquals(0, prefs().getInt("score_key", 0));
    }

    @Test
    public void questionsFollowTheRulesOfEachStage() {
        game round = play();
        boolean third = false;
        boolean higherPower = false;
        // Twenty questions a score from 0 to 200: nineteen wrong answers keep the score, then a
        // right one adds 10. The clock stands still, so the round never ends.
        for (int i = 0; i < 420; i++) {
            // Example: i from 0 to 19 gives score 0, and i = 419 gives 200. The final right answer
            // makes the 210 checked below.
            int score = 10 * (i / 20);
            String[] t = terms(round);
            int a = Integer.parseInt(t[0]);
            int b = Integer.parseInt(t[2]);
            // Operand bound: (score+10)/2 grows from 5 at score 0 to 105 at 200. Products switch
            // to a fixed 25 from score 50 and to 50 from 100.
            int range = !t[1].equals("*") || score < 50 ? (score + 10) / 2 : score < 100 ? 25 : 50;
            if (t[1].equals("^")) {
                // Powers use a base from 1 to 10 and exponent 2, and exponents up to 4 once the
                // score passes 100.
                assertTrue(a >= 1 && a <= 10 && b >= 2 && b <= (score > 100 ? 4 : 2));
                higherPower |= b > 2;
            } else if (t[1].equals("/")) {
                // The divisor is never zero, and from score 50 the quotient is capped at 25, then
                // at 50 from score 100.
                assertTrue(b != 0 && (score < 50 || Math.abs(a / b) <= (score < 100 ? 25 : 50)));
            } else {
                assertTrue(a >= -range && a <= range && b >= -range && b <= range);
            }
            // Questions get a third term exactly when the score reaches 150.
            assertEquals(score >= 150, t.length == 5);
            third |= t.length == 5;
            (i % 20 == 19 ? right(round) : wrong(round)).performClick();
        }
        assertEquals("Score: 210", text(round, R.id.textView4));
        // Both a three-term question and an exponent above 2 must have appeared at least once.
        assertTrue(third && higherPower);
    }
}
