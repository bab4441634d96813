package com.zalteza.jina.jina.util_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.game.Multi;
import com.zalteza.jina.jina.game.Play;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.utils.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    private static void typeName(Settings settings, int button, String name) {
        click(settings, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pl_input_player)).setText(name);
        dialog.findViewById(R.id.pl_done).performClick();
    }

    @Test
    public void categoriesAreSavedAndComeBackChecked() {
        Settings settings = settings(0);
        assertEquals(0, MainActivity.prefs.getInt("single_multi", -1));
        ((CheckBox) settings.findViewById(R.id.english)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.biblical)).setChecked(true);
        Settings again = (Settings) follow(follow(settings, R.id.back), R.id.main_single_player);
        assertTrue(((CheckBox) again.findViewById(R.id.english)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.sports)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.celebrities)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.biblical)).isChecked());
    }

    @Test
    public void proceedingWithNoCategoryTurnsThemRedAndStartsNothing() {
        Settings settings = settings(0);
        click(settings, R.id.done);
        for (int id : new int[] {R.id.english, R.id.sports, R.id.celebrities, R.id.biblical}) {
            assertEquals(Color.RED, ((CheckBox) settings.findViewById(id)).getCurrentTextColor());
        }
        assertEquals(10, MainActivity.prefs.getInt("coins", 0));
        assertNull(shadowOf(settings).getNextStartedActivity());

        ((CheckBox) settings.findViewById(R.id.sports)).setChecked(true);
        assertEquals(Color.parseColor("#2f333f"), ((CheckBox) settings.findViewById(R.id.english)).getCurrentTextColor());
    }

    @Test
    public void playerNamesAreCheckedSavedAndShown() {
        Settings settings = settings(1);
        assertEquals(1, MainActivity.prefs.getInt("single_multi", -1));
        Dialog dialog;

        typeName(settings, R.id.b1, "");
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        typeName(settings, R.id.b1, "Ann");
        assertFalse(dialog.isShowing());
        assertEquals("Ann", text(settings, R.id.p1));
        assertEquals("Ann", MainActivity.prefs.getString("player1", ""));

        typeName(settings, R.id.b2, "Ann");
        assertTrue(dialog.isShowing());
        assertEquals("Name taken!", ((TextView) dialog.findViewById(R.id.pl_tittle)).getText().toString());
        dialog.findViewById(R.id.pl_close).performClick();
        assertFalse(dialog.isShowing());

        typeName(settings, R.id.b2, "Bob");
        assertEquals("Bob", text(settings, R.id.p2));
        assertEquals("Bob", MainActivity.prefs.getString("player2", ""));

        Settings again = (Settings) follow(follow(settings, R.id.back), R.id.main_multi_player);
        assertEquals("Bob", text(again, R.id.p2));
        assertEquals("Bob", MainActivity.prefs.getString("player2", ""));
    }

    @Test
    public void secondNameIsForTwoPlayersOnly() {
        Settings settings = settings(0);
        assertEquals("Computer", text(settings, R.id.p2));
        click(settings, R.id.b2);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.pl_input_player));

        typeName(settings, R.id.b1, "Computer");
        assertEquals("Name taken!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pl_tittle)).getText().toString());
    }

    @Test
    public void advancedSettingsAreSavedAndPreviewed() {
        Settings settings = settings(0);
        assertEquals("Scrabble - 50 - Normal", text(settings, R.id.selected_settings));

        click(settings, R.id.advance_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.basic_system).performClick();
        dialog.findViewById(R.id.radio_3).performClick();
        assertEquals("Normal - 50 - Hard", text(settings, R.id.selected_settings));
        ((EditText) dialog.findViewById(R.id.st_target)).setText("30");
        dialog.findViewById(R.id.st_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Normal - 30 - Hard", text(settings, R.id.selected_settings));
        assertEquals(0, MainActivity.prefs.getInt("point_system", -1));
        assertEquals(3, MainActivity.prefs.getInt("difficulty", -1));
        assertEquals(30, MainActivity.prefs.getInt("target", -1));

        click(settings, R.id.advance_settings);
        dialog.findViewById(R.id.radio_1).performClick();
        ((EditText) dialog.findViewById(R.id.st_target)).setText("thirty");
        dialog.findViewById(R.id.st_done).performClick();
        assertEquals("Normal - 30 - Easy", text(settings, R.id.selected_settings));
        assertEquals(30, MainActivity.prefs.getInt("target", -1));
    }

    @Test
    public void proceedTakesTwoCoinsAndStartsTheChosenGame() {
        Settings single = settings(0);
        ((CheckBox) single.findViewById(R.id.english)).setChecked(true);
        assertTrue(follow(single, R.id.done) instanceof Play);
        assertEquals(8, MainActivity.prefs.getInt("coins", 0));

        Settings multi = settings(1);
        assertTrue(follow(multi, R.id.done) instanceof Multi);
        assertEquals(6, MainActivity.prefs.getInt("coins", 0));
    }

    /** Single-player settings, English checked, on a later run with 1 coin. */
    private static Settings settingsWithOneCoin() {
        prefs().edit()
                .putInt("started", 1).putInt("coins", 1).putInt("english", 1).commit();
        return settings(0);
    }

    @Test
    public void tooFewCoinsOfferAVideoThatPaysForTheGame() {
        Settings settings = settingsWithOneCoin();

        click(settings, R.id.done);
        assertEquals("Out of Jina Coins / Get more Coins by Watching this short video", popup());
        assertEquals(1, MainActivity.prefs.getInt("coins", 0));
        assertNull(shadowOf(settings).getNextStartedActivity());

        popupView(R.id.close).performClick();
        assertEquals(11, MainActivity.prefs.getInt("coins", 0));
        assertEquals("Congratulations! / +10 Jina Coins", popup());
        assertEquals("11", text(settings, R.id.main_points));

        assertTrue(follow(settings, R.id.done) instanceof Play);
        assertEquals(9, MainActivity.prefs.getInt("coins", 0));
    }

    @Test
    public void tooFewCoinsWithNoVideoLoadedOfferTheShop() {
        Settings settings = settingsWithOneCoin();
        VideoAd.rewardedVideoAd = new RewardedVideoAd();
        click(settings, R.id.done);
        assertEquals("Out of Jina Coins / Redeem Daily Bonus", popup());
        popupView(R.id.close).performClick();
        assertTrue(follow(settings) instanceof PaymentSystem);
    }

    @Test
    public void navigationLeadsToShopWheelAndHome() {
        Settings settings = settings(0);
        assertTrue(follow(settings, R.id.main_coins) instanceof PaymentSystem);
        assertTrue(follow(settings, R.id.main_spin_wheel) instanceof WheelSpin);
        assertTrue(follow(settings, R.id.back) instanceof MainActivity);
    }
}
