/*
 * Plays single-player games against the computer, entered through Settings in mode 0 after the
 * point system and target are written to prefs. Under point system 1 a word scores the values its
 * tiles show; under 0 each tile shows 1, so a word scores its length. After the player submits,
 * the computer's turn runs on the main looper: 6 s later its word shows, 5 s after that its score
 * is added and the turn returns to "player1".
 */
package com.zalteza.jina.jina.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.util_activities.GameEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppTest {

    /** A single-player game with English words, entered through Settings' proceed. */
    static Play play(int pointSystem, int target) {
        return (Play) playing(pointSystem, target).get();
    }

    /** The same game, with the controller that can destroy it. */
    private static ActivityController<? extends Activity> playing(int pointSystem, int target) {
        // commit writes synchronously, so Settings and the game read these values at launch.
        prefs().edit().putInt("english", 1).putInt("point_system", pointSystem).putInt("target", target).commit();
        return launch(settings(0), R.id.done);
    }

    @Test
    public void aTurnIsTypedScoredAndAnsweredByTheComputer() {
        Play play = play(1, 50);
        String word = play.textPicked;
        // Hint fills the entry with the first two letters of the picked word; tapping the entry
        // clears it again.
        click(play, R.id.hint);
        assertEquals(word.substring(0, 2), text(play, R.id.m_text_view));
        click(play, R.id.m_text_view);
        assertEquals("", text(play, R.id.m_text_view));

        // The entry shows the typed word in upper case, the form the tiles show.
        type(play, word);
        assertEquals(word.toUpperCase(), text(play, R.id.m_text_view));
        int points = points(play, word);
        click(play, R.id.done_button);
        assertEquals(String.valueOf(points), text(play, R.id.player1_score));
        assertEquals("Computer", play.currentPlayer);

        // After 6 s the computer's word is in the entry and its points are read from the tiles; 5
        // s later they are in player2_score and the turn is back with player1.
        idleFor(6);
        String computerWord = play.textPicked;
        assertEquals(computerWord, text(play, R.id.m_text_view));
        int computerPoints = points(play, computerWord);
        idleFor(5);
        assertEquals(String.valueOf(computerPoints), text(play, R.id.player2_score));
        assertEquals("player1", play.currentPlayer);
    }

    @Test
    public void normalPointsScoreAWordByItsLength() {
        Play play = play(0, 50);
        String word = play.textPicked;
        // Under normal points every tile label ends in " 1", so the score is the word's length,
        // e.g. a five-letter word scores 5.
        assertTrue(text(play, R.id.k1).endsWith(" 1"));
        type(play, word);
        click(play, R.id.done_button);
        assertEquals(String.valueOf(word.length()), text(play, R.id.player1_score));
    }

    @Test
    public void aWordInNoListTurnsRedAndTheTurnStays() {
        Play play = play(1, 50);
        // Four taps on the same tile make one letter repeated four times, which the test takes to
        // be in no word list; after done the entry turns red and both the turn and the score stay.
        for (int i = 0; i < 4; i++) {
            play.findViewById(R.id.k1).performClick();
        }
        click(play, R.id.done_button);
        assertEquals(Color.RED, ((TextView) play.findViewById(R.id.m_text_view)).getCurrentTextColor());
        assertEquals("player1", play.currentPlayer);
        assertEquals("0", text(play, R.id.player1_score));

        // The next tap starts a new one-letter entry rather than adding to the rejected one.
        play.findViewById(R.id.k2).performClick();
        assertEquals(1, text(play, R.id.m_text_view).length());
    }

    @Test
    public void runningOutOfTimePassesTheTurnWithoutAScore() {
        Play play = play(1, 50);
        // Even with the whole word typed, not submitting within 60 s passes the turn and scores
        // nothing.
        type(play, play.textPicked);
        idleFor(60);
        assertEquals("Computer", play.currentPlayer);
        assertEquals("0", text(play, R.id.player1_score));
    }

    @Test
    public void leavingAGameStopsItsClock() {
        // Destroying the game before its clock runs out must leave the turn with player1 after 60
        // s.
        ActivityController<? extends Activity> game = playing(1, 50);
        game.destroy();
        idleFor(60);
        assertEquals("player1", ((Play) game.get()).currentPlayer);
    }

    @Test
    public void shuffleDealsAgainTwiceATurnAtMost() {
        assertShufflesTwiceATurn(play(1, 50));
    }

    @Test
    public void reachingTheTargetEndsTheGameAfterTheComputersTurn() {
        // A target of 3 is reached within one exchange: the player's word, then the computer's 6 s
        // and 5 s. The player's name is stored under "name1" as soon as the word is submitted.
        Play play = play(1, 3);
        String word = play.textPicked;
        type(play, word);
        int points = points(play, word);
        click(play, R.id.done_button);
        assertEquals("player1", MainActivity.prefs.getString("name1", ""));
        idleFor(6);
        String computerWord = play.textPicked;
        int computerPoints = points(play, computerWord);
        idleFor(5);

        GameEnd end = (GameEnd) follow(play);
        // A tie goes to the maker of the best word, and only a higher score takes that from the
        // first word.
        boolean playerWins = points >= computerPoints;
        // The end screen lists the winner first: one move each, the higher score first, and the
        // best word as the player typed it in upper case or as the computer picked it, with its
        // points after "+ ".
        assertEquals(playerWins ? "player1" : "Computer", text(end, R.id.end_winner));
        assertEquals(playerWins ? "player1" : "Computer", text(end, R.id.end_player1));
        assertEquals(playerWins ? "Computer" : "player1", text(end, R.id.end_player2));
        assertEquals("1", text(end, R.id.end_player1_moves));
        assertEquals("1", text(end, R.id.end_player2_moves));
        assertEquals(String.valueOf(Math.max(points, computerPoints)), text(end, R.id.end_player1_score));
        assertEquals(String.valueOf(Math.min(points, computerPoints)), text(end, R.id.end_player2_scores));
        assertEquals(playerWins ? word.toUpperCase() : computerWord, text(end, R.id.best_word));
        assertEquals("+ " + Math.max(points, computerPoints), text(end, R.id.best_points));
        assertEquals("Created by " + (playerWins ? "player1" : "Computer"), text(end, R.id.best_word_creator));
    }
}
