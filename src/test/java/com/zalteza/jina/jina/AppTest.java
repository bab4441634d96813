package com.zalteza.jina.jina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalteza.jina.jina.util_activities.Settings;
import com.zalteza.jina.jina.utils.VideoAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Moves through the app as Android would: an activity starts, the intent that it starts is
 * launched next, and the main looper runs what is due.
 */
public abstract class AppTest {

    private static final int[] TILES = {R.id.k1, R.id.k2, R.id.k3, R.id.k4, R.id.k5, R.id.k6, R.id.k7, R.id.k8};

    /** Starts the launcher and follows it to the home screen. */
    protected static MainActivity home() {
        return (MainActivity) follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Home, then single player (0) or multi player (1). */
    protected static Settings settings(int mode) {
        return (Settings) follow(home(), mode == 0 ? R.id.main_single_player : R.id.main_multi_player);
    }

    /** The app's preferences, as the app leaves them or as a test sets them before the launch. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Jina", 0);
    }

    /** Clicks the view and launches what that started. */
    protected static Activity follow(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /** Launches the activity that the given one started last. */
    protected static Activity follow(Activity from) {
        return launch(from).get();
    }

    /** Clicks the view and launches what that started; its controller can destroy it. */
    protected static ActivityController<? extends Activity> launch(Activity from, int id) {
        click(from, id);
        return launch(from);
    }

    /** Launches the activity that the given one started last; its controller can destroy it. */
    protected static ActivityController<? extends Activity> launch(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what is due on the main looper. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A touch that no view takes, so it reaches the activity. */
    protected static void touch(Activity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The two lines of the latest popup, as "first / second". */
    protected static String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message1)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.message2)).getText();
    }

    /** Taps, for each letter of the word, a tile that shows it. */
    protected static void type(Activity game, String word) {
        for (char letter : word.toUpperCase().toCharArray()) {
            tile(game, letter).performClick();
        }
    }

    /**
     * Twenty seconds in, the screen's first ad countdown has shown its ad. A touch then starts the
     * next countdown, and a second touch 10 s later starts none.
     */
    protected static void assertTouchesStartOneAdCountdownAtATime(Activity screen) {
        idleFor(20);
        touch(screen);
        idleFor(10);
        touch(screen);
        // The countdown that the first touch started ended 5 s ago with its ad, and no second
        // countdown has loaded another since.
        idleFor(15);
        assertFalse(VideoAd.interstitialAd.isLoaded());
    }

    /** Each of the first two shuffles of a turn deals again; a third deals nothing. */
    protected static void assertShufflesTwiceATurn(Activity game) {
        String dealt = tiles(game);
        click(game, R.id.shuffle);
        String first = tiles(game);
        assertNotEquals(dealt, first);
        click(game, R.id.shuffle);
        String second = tiles(game);
        assertNotEquals(first, second);
        click(game, R.id.shuffle);
        assertEquals(second, tiles(game));
    }

    /** All eight tiles' texts, in order. */
    private static String tiles(Activity game) {
        String tiles = "";
        for (int id : TILES) {
            tiles += text(game, id);
        }
        return tiles;
    }

    /** The points that the tiles show for the letters of the word. */
    protected static int points(Activity game, String word) {
        int points = 0;
        for (char letter : word.toUpperCase().toCharArray()) {
            points += Integer.parseInt(tile(game, letter).getText().toString().substring(2));
        }
        return points;
    }

    private static TextView tile(Activity game, char letter) {
        for (int id : TILES) {
            TextView tile = (TextView) game.findViewById(id);
            if (tile.getText().charAt(0) == letter) {
                return tile;
            }
        }
        throw new AssertionError("no tile shows " + letter);
    }

    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static View popupView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
