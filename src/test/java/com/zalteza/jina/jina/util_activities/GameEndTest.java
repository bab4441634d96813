/*
 * Checks the end screen's coin bonus, replay and exit without playing a game. end() writes into
 * prefs the result a game of Ann's would leave, passes through home(), then builds GameEnd
 * directly and idles. Coins start at a given count, so each bonus shows as the difference from it.
 */
package com.zalteza.jina.jina.util_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.game.Multi;
import com.zalteza.jina.jina.game.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest extends AppTest {

    /** The end screen, with the result that a game of Ann's leaves behind, and the given coins. */
    private static GameEnd end(int mode, int pointSystem, String winner, String bestWord, String creator, int coins) {
        prefs().edit().putInt("single_multi", mode).putInt("point_system", pointSystem).putInt("english", 1)
                .putString("player1", "Ann").putString("name1", winner).putString("best_word", bestWord)
                .putString("best_word_creator", creator).putInt("coins", coins).commit();
        home();
        GameEnd end = Robolectric.buildActivity(GameEnd.class).setup().get();
        idle();
        return end;
    }

    /** Each case: winner, best word's creator, bonus. */
    @Test
    public void singlePlayerBonusPaysForAWinAndForTheBestWord() {
        // A win with the best word pays 5, the best word alone 2, a win alone 4, neither 0; a
        // popup ending in the bonus is expected only when the bonus is above 0.
        String[][] cases = {{"Ann", "Ann", "5"}, {"Computer", "Ann", "2"}, {"Ann", "Computer", "4"},
                {"Computer", "Computer", "0"}};
        for (String[] c : cases) {
            GameEnd end = end(0, 1, c[0], "CAT", c[1], 10);
            int bonus = Integer.parseInt(c[2]);
            assertEquals(c[0] + " " + c[1], 10 + bonus, MainActivity.prefs.getInt("coins", 0));
            assertEquals(String.valueOf(10 + bonus), text(end, R.id.main_points));
            if (bonus > 0) {
                assertTrue(popup(), popup().endsWith("+" + bonus + " Jina Coins"));
            }
        }
    }

    /** Each case: best word, bonus. The words are stored as the players typed them. */
    @Test
    public void twoPlayerBonusPaysForTheBestWordsLengthUnderNormalPoints() {
        // Each letter past five adds one coin: HOUSE gives 0, ELEPHANT, with eight letters, gives
        // 3.
        String[][] cases = {{"HOUSE", "0"}, {"PENCIL", "1"}, {"KITCHEN", "2"}, {"ELEPHANT", "3"}};
        for (String[] c : cases) {
            end(1, 0, "Bob", c[0], "Bob", 10);
            assertEquals(c[0], 10 + Integer.parseInt(c[1]), MainActivity.prefs.getInt("coins", 0));
        }
    }

    @Test
    public void twoPlayerBonusPaysForTheBestWordsLetterValuesUnderScrabble() {
        // The third column is the best word's points as shown; the bonus rises with them, 5 points
        // giving 0 and 16 giving 4.
        String[][] cases = {{"CAT", "0", "5"}, {"HOUSE", "1", "8"}, {"PENCIL", "2", "10"}, {"QUIET", "3", "14"},
                {"ZEBRA", "4", "16"}};
        for (String[] c : cases) {
            GameEnd end = end(1, 1, "Bob", c[0], "Bob", 10);
            assertEquals(c[0], 10 + Integer.parseInt(c[1]), MainActivity.prefs.getInt("coins", 0));
            assertEquals("+ " + c[2], text(end, R.id.best_points));
        }
    }

    @Test
    public void replayTakesTwoCoinsAndStartsTheSameMode() {
        // Replay costs 2 coins, 10 becoming 8, and opens Play for mode 0 and Multi for mode 1;
        // both results give no bonus, so only the cost shows.
        GameEnd single = end(0, 1, "Computer", "CAT", "Computer", 10);
        assertTrue(follow(single, R.id.end_replay) instanceof Play);
        assertEquals(8, MainActivity.prefs.getInt("coins", 0));

        GameEnd multi = end(1, 1, "Bob", "CAT", "Bob", 10);
        assertTrue(follow(multi, R.id.end_replay) instanceof Multi);
        assertEquals(8, MainActivity.prefs.getInt("coins", 0));
    }

    @Test
    public void aVideoOfferedOnATouchAddsToTheBonusAndPaysForTheReplay() {
        // From 8 coins a win with the best word adds 5, giving 13; after the bonus popup closes, a
        // touch offers a video, and closing that offer leaves 23. Replay then takes 2, leaving 21.
        GameEnd end = end(0, 1, "Ann", "CAT", "Ann", 8);
        popupView(R.id.close).performClick();
        touch(end);
        assertEquals("Get 10 more Jina Coins / by Watching this short video", popup());
        popupView(R.id.close).performClick();
        assertEquals(23, MainActivity.prefs.getInt("coins", 0));
        assertEquals("23", text(end, R.id.main_points));

        assertTrue(follow(end, R.id.end_replay) instanceof Play);
        assertEquals(21, MainActivity.prefs.getInt("coins", 0));
    }

    @Test
    public void replayShortOfCoinsTakesNothingAndDoneGoesHome() {
        // With 1 coin, replay is refused: a video offer shows, the coins stay at 1 and nothing
        // starts; done still leads home.
        GameEnd end = end(0, 1, "Computer", "CAT", "Computer", 1);
        click(end, R.id.end_replay);
        assertEquals("Get 10 Jina Coins / by Watching this short video", popup());
        assertEquals(1, MainActivity.prefs.getInt("coins", 0));
        assertNull(shadowOf(end).getNextStartedActivity());

        assertTrue(follow(end, R.id.end_done) instanceof MainActivity);
    }
}
