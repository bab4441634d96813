/*
 * Spins the wheel screen reached from home. A spin is a click on btn_spin followed by 4 s of
 * looper time for the wheel to stop, after which the popup's two lines give the segment's label
 * and its prize. The screen opens with 3 attempts, shown as "Attempts  3", and its random field,
 * which tests replace, decides where the wheel stops.
 */
package com.zalteza.jina.jina.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.utils.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class WheelSpinTest extends AppTest {

    private static WheelSpin wheel() {
        return (WheelSpin) follow(home(), R.id.spin_wheel);
    }

    /** Spins and lets the wheel stop; returns the segment's label and prize from the popup. */
    private static String[] spin(WheelSpin wheel) {
        click(wheel, R.id.btn_spin);
        idleFor(4);
        return new String[] {((TextView) popupView(R.id.message1)).getText().toString(),
                ((TextView) popupView(R.id.message2)).getText().toString()};
    }

    private static void useUpAttempts(WheelSpin wheel) {
        // Spins until no attempts are left, capped at 50 spins because a segment can also give an
        // attempt back.
        for (int i = 0; i < 50 && wheel.attemptCount > 0; i++) {
            spin(wheel);
        }
    }

    @Test
    public void aSpinUsesAnAttemptAndPaysTheSegmentWhereItStops() {
        WheelSpin wheel = wheel();
        assertEquals("Attempts  3", text(wheel, R.id.main_name));
        String[] segment = spin(wheel);
        int attempts = 2;
        int coins = 10;
        // A label ending in " 0" gives or takes one attempt instead of coins; any other label's
        // last digit is the coins won, e.g. a label ending in 5 must pay "+5 Jina Coins", so 10 +
        // 5 = 15 is stored and shown.
        if (segment[0].endsWith(" 0")) {
            assertTrue(segment[1], segment[1].matches("[-+]1 Attempt"));
            attempts += segment[1].startsWith("+") ? 1 : -1;
        } else {
            String won = segment[0].substring(segment[0].length() - 1);
            assertEquals("+" + won + " Jina Coins", segment[1]);
            coins += Integer.parseInt(won);
        }
        assertEquals("Attempts  " + attempts, text(wheel, R.id.main_name));
        assertEquals(coins, MainActivity.prefs.getInt("coins", 0));
        assertEquals(String.valueOf(coins), text(wheel, R.id.main_points));
    }

    @Test
    public void aStopPastTheLastSegmentWrapsRoundToTheFirstAndATapWhileTurningStartsNoOtherSpin() {
        WheelSpin wheel = wheel();
        // The first draw returns 0 and every later one 80; the test expects that stop, past the
        // last segment, to wrap round to "Dark 0", which takes an attempt.
        wheel.random = new Random() {
            int draws;

            @Override
            public int nextInt(int bound) {
                return draws++ == 0 ? 0 : 80;
            }
        };
        // This tap starts the turn without idling; the tap inside spin() comes while the wheel
        // still turns and must start no other spin, so 3 - 1 for the spin - 1 for the segment
        // leaves 1.
        wheel.findViewById(R.id.btn_spin).performClick();
        assertArrayEquals(new String[] {"Dark 0", "-1 Attempt"}, spin(wheel));
        assertEquals("Attempts  1", text(wheel, R.id.main_name));
    }

    @Test
    public void outOfAttemptsAnotherComesTwentySecondsLater() {
        WheelSpin wheel = wheel();
        // While attempts remain, 21 s pass without any new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        idleFor(21);
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("Attempts  3", text(wheel, R.id.main_name));
        useUpAttempts(wheel);
        // Out of attempts, a spin shows the wait popup; 20 s later one attempt arrives with its
        // own popup and "Attempts  1".
        click(wheel, R.id.btn_spin);
        assertEquals("Out of Attempts / Please wait for a minute for more attempts", popup());
        idleFor(10);
        click(wheel, R.id.btn_spin);
        idleFor(10);
        assertEquals("Congratulations / + 1 Attempts", popup());
        assertEquals("Attempts  1", text(wheel, R.id.main_name));
    }

    @Test
    public void navigationLeadsHomeToTheShopAndToTheWheel() {
        WheelSpin wheel = wheel();
        assertEquals(MainActivity.class, follow(wheel, R.id.home_button).getClass());
        assertEquals(PaymentSystem.class, follow(wheel, R.id.payments_button).getClass());
        assertEquals(PaymentSystem.class, follow(wheel, R.id.main_coins).getClass());
        assertEquals(WheelSpin.class, follow(wheel, R.id.main_spin_wheel).getClass());
        click(wheel, R.id.rating_button);
        assertEquals("Having Fun Already / Spare a moment to rate Us, Thank you", popup());
    }

    @Test
    public void touchesStartOneAdCountdownAtATimeAndLeavingStopsBothCountdowns() {
        // Launched through its controller so that the screen can be destroyed later.
        ActivityController<? extends Activity> controller = launch(home(), R.id.spin_wheel);
        WheelSpin wheel = (WheelSpin) controller.get();
        assertTouchesStartOneAdCountdownAtATime(wheel);

        // With attempts used up, the wait begun and a touch's countdown started, the screen is
        // destroyed. 20 s later the wait message is still the latest popup and the interstitial is
        // still loaded, so neither countdown ran on.
        useUpAttempts(wheel);
        click(wheel, R.id.btn_spin);
        touch(wheel);
        controller.destroy();
        idleFor(20);
        assertEquals("Out of Attempts / Please wait for a minute for more attempts", popup());
        assertTrue(VideoAd.interstitialAd.isLoaded());
    }
}
