/*
 * Plays two-player games through the real screens. Each game is set up by writing English, the
 * target and both names into prefs, then opening Settings in mode 1 and pressing done. playWord
 * types the word the game picked for the turn. Tests drive turns either by submitting words or by
 * advancing the main looper's clock 60 s, which these tests show passes the turn.
 */
package com.zalteza.jina.jina.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.util_activities.GameEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MultiTest extends AppTest {

    /** A two-player game of Ann and Bob with English words, entered through Settings' proceed. */
    private static Multi multi(int target) {
        return (Multi) playing(target).get();
    }

    /** The same game, with the controller that can destroy it. */
    private static ActivityController<? extends Activity> playing(int target) {
        // commit writes synchronously, so the values are stored before the launch below reads
        // them.
        prefs().edit().putInt("english", 1).putInt("target", target)
                .putString("player1", "Ann").putString("player2", "Bob").commit();
        return launch(settings(1), R.id.done);
    }

    /** The player whose turn it is types the picked word and submits it; returns its points. */
    private static int playWord(Multi multi) {
        // textPicked is the word the game chose for this turn; its points are summed from the tile
        // labels before the word is submitted.
        String word = multi.textPicked;
        type(multi, word);
        int points = points(multi, word);
        click(multi, R.id.done_button);
        return points;
    }

    @Test
    public void twoPeopleTakeTurnsUnderTheirNames() {
        Multi multi = multi(50);
        assertEquals("Ann", text(multi, R.id.player1));
        assertEquals("Bob", text(multi, R.id.player2));

        // Ann moves first; her score label must show exactly the points her tiles gave, and the
        // turn then passes to Bob.
        int ann = playWord(multi);
        assertEquals(String.valueOf(ann), text(multi, R.id.player1_score));
        assertEquals("Bob", multi.currentPlayer);

        int bob = playWord(multi);
        assertEquals(String.valueOf(bob), text(multi, R.id.player2_score));
        assertEquals("Ann", multi.currentPlayer);
    }

    @Test
    public void eachShuffleDealsAgainTwiceATurnAtMost() {
        assertShufflesTwiceATurn(multi(50));
    }

    @Test
    public void eachRunningOutOfTimePassesTheTurnWithoutAScore() {
        Multi multi = multi(50);
        // Each 60 s without a word passes the turn, so after two passes it is Ann's again and both
        // scores are still 0.
        idleFor(60);
        assertEquals("Bob", multi.currentPlayer);
        idleFor(60);
        assertEquals("Ann", multi.currentPlayer);
        assertEquals("0", text(multi, R.id.player1_score));
        assertEquals("0", text(multi, R.id.player2_score));
    }

    @Test
    public void leavingAGameStopsItsClock() {
        // The controller is kept so the game can be destroyed; 60 s later the turn must still be
        // Ann's, which fails if the clock kept running.
        ActivityController<? extends Activity> game = playing(50);
        game.destroy();
        idleFor(60);
        assertEquals("Ann", ((Multi) game.get()).currentPlayer);
    }

    @Test
    public void reachingTheTargetEndsTheGameWhenTheSecondPlayerRunsOutOfTime() {
        // A target of 3, which Ann's word is expected to reach; the game still ends only once
        // Bob's turn runs out, and follow then opens the end screen naming Ann.
        Multi multi = multi(3);
        playWord(multi);
        idleFor(60);
        GameEnd end = (GameEnd) follow(multi);
        assertEquals("Ann", text(end, R.id.end_winner));
    }

    @Test
    public void reachingTheTargetEndsTheGameAfterTheSecondPlayer() {
        Multi multi = multi(3);
        int ann = playWord(multi);
        assertEquals("Bob", multi.currentPlayer);
        int bob = playWord(multi);

        // The winner is the higher score, with a tie going to Ann. The end screen's first score is
        // the higher of the two, and the stored best word's creator must be one of the two names.
        GameEnd end = (GameEnd) follow(multi);
        assertEquals(ann >= bob ? "Ann" : "Bob", text(end, R.id.end_winner));
        assertEquals(String.valueOf(Math.max(ann, bob)), text(end, R.id.end_player1_score));
        assertTrue(MainActivity.prefs.getString("best_word_creator", "").matches("Ann|Bob"));
    }
}
