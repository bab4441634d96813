/*
 * Checks the home screen from a fresh launch: each button opens its screen and records the chosen
 * mode, and the back key on every main screen asks before quitting. Each click starts again from
 * the launcher through home(), so every case begins on a newly built home screen rather than on
 * one left by the case before.
 */
package com.zalteza.jina.jina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.zalteza.jina.jina.game.Multi;
import com.zalteza.jina.jina.game.Play;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.util_activities.GameEnd;
import com.zalteza.jina.jina.util_activities.MoreGames;
import com.zalteza.jina.jina.util_activities.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Pairs of view id and the activity class it must open. Two ids lead to the shop and two
        // to the wheel, so both routes to each are checked.
        Object[][] buttons = {{R.id.main_single_player, Settings.class}, {R.id.main_multi_player, Settings.class},
                {R.id.main_career, MoreGames.class}, {R.id.main_coins, PaymentSystem.class},
                {R.id.payments_button, PaymentSystem.class}, {R.id.main_spin_wheel, WheelSpin.class},
                {R.id.spin_wheel, WheelSpin.class}};
        for (Object[] button : buttons) {
            assertEquals(button[1], follow(home(), (Integer) button[0]).getClass());
        }
        // The mode is read back from the shared MainActivity.prefs with -1 as the default, so a
        // missing key fails the check instead of passing as 0.
        follow(home(), R.id.main_single_player);
        assertEquals(0, MainActivity.prefs.getInt("single_multi", -1));
        follow(home(), R.id.main_multi_player);
        assertEquals(1, MainActivity.prefs.getInt("single_multi", -1));
    }

    @Test
    public void backAsksToQuitOnEveryScreenAndNoClosesTheDialog() {
        // Stored before the first launch so that every screen below starts with it set; the quit
        // prompt is then matched word for word.
        prefs().edit().putInt("english", 1).commit();
        // Eight screens: home, settings in both modes, the two games reached through Settings'
        // done, the end screen built directly, the wheel, the shop and the career screen.
        Activity[] screens = {home(), settings(0), follow(settings(0), R.id.done), follow(settings(1), R.id.done),
                Robolectric.buildActivity(GameEnd.class).setup().get(), follow(home(), R.id.spin_wheel),
                follow(home(), R.id.main_coins), follow(home(), R.id.main_career)};
        // Settings' done must lead to Play in single mode (0) and to Multi in two-player mode (1).
        assertEquals(Play.class, screens[2].getClass());
        assertEquals(Multi.class, screens[3].getClass());
        for (Activity screen : screens) {
            // After each back press the latest alert must be the quit prompt. Its negative button
            // is pressed and the looper idled so the dismissal runs before the check, which names
            // the screen's class if it fails.
            screen.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to quit?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(screen.getClass().getSimpleName(), dialog.isShowing());
        }
    }
}
