/*
 * Exercises the coin shop reached from home's coins button: rewarded videos, the daily bonus, coin
 * bundles and the links out. Coins are read from MainActivity.prefs and start at the ten of a
 * first run. Purchases go through buy, which waits for the shop's background connection check
 * before idling the looper. The billing state is switched with Store.setPaid and the host the
 * check uses with the "jina.ping.host" system property, each set back in a finally block.
 */
package com.zalteza.jina.jina.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Store;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.utils.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentSystemTest extends AppTest {

    private static PaymentSystem shop() {
        return (PaymentSystem) follow(home(), R.id.main_coins);
    }

    private static int coins() {
        return MainActivity.prefs.getInt("coins", 0);
    }

    /**
     * Taps a buy button. Its connection check runs off the main thread, so the tap returns before
     * the answer shows; once the check is done, what it posts runs.
     */
    private static void buy(PaymentSystem shop, int id) throws InterruptedException {
        // The popup is read before and right after the tap, so an answer shown during the tap
        // itself fails the check.
        String shown = popup();
        shop.findViewById(id).performClick();
        assertEquals(shown, popup());
        // Polls up to 200 times at 50 ms, about 10 s in all, while the main looper has nothing
        // queued; the first task the check posts ends the wait, and idle() then runs it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        idle();
    }

    @Test
    public void aWatchedVideoAddsItsRewardAndTheNextOneLoads() {
        PaymentSystem shop = shop();
        // Each watched video adds 10 to the ten starting coins: 20, then 30.
        click(shop, R.id.btn_watch);
        assertEquals(20, coins());
        assertEquals("Congratulations! / +10 Jina Coins", popup());
        click(shop, R.id.btn_watch);
        assertEquals(30, coins());

        // A newly built RewardedVideoAd replaces the one in use, so the third tap shows the
        // loading popup and pays nothing.
        VideoAd.rewardedVideoAd = new RewardedVideoAd();
        click(shop, R.id.btn_watch);
        assertEquals("Oops! / The Video is still Loading", popup());
        assertEquals(30, coins());
    }

    @Test
    public void theDailyBonusPaysOnceADay() {
        PaymentSystem shop = shop();
        // The bonus adds 10, so 10 becomes 20 both stored and on screen; a second claim in the
        // same run is refused and pays nothing.
        click(shop, R.id.btn_claim);
        assertEquals(20, coins());
        assertEquals("20", text(shop, R.id.main_points));
        assertEquals("Congratulations! / +10 Jina Coins", popup());

        click(shop, R.id.btn_claim);
        assertEquals("Sorry! / Already Redeemed", popup());
        assertEquals(20, coins());
    }

    @Test
    public void aVideoWatchedAfterTheDailyBonusAddsToIt() {
        // Starting from 3 stored coins, the bonus and then a video each add 10, so both must land:
        // 3 + 10 + 10 = 23.
        prefs().edit().putInt("started", 1).putInt("coins", 3).commit();
        PaymentSystem shop = shop();
        click(shop, R.id.btn_claim);
        click(shop, R.id.btn_watch);
        assertEquals(23, coins());
        assertEquals("23", text(shop, R.id.main_points));
    }

    @Test
    public void bundlesAreRefusedWhileUnpaid() throws InterruptedException {
        PaymentSystem shop = shop();
        // While unpaid, both bundles answer "try again" and the coins stay at 10.
        buy(shop, R.id.btn_buy1);
        assertEquals("Sorry! / try again", popup());
        buy(shop, R.id.btn_buy2);
        assertEquals("Sorry! / try again", popup());
        assertEquals(10, coins());
    }

    @Test
    public void paidBundlesAreConsumedAndAddTheirCoins() throws InterruptedException {
        PaymentSystem shop = shop();
        // Reset in the finally block so later tests start unpaid again.
        Store.setPaid(true);
        try {
            buy(shop, R.id.btn_buy1);
            // The first bundle adds 1500, so 10 becomes 1510; the second adds 700, reaching 2210.
            assertEquals(1510, coins());
            assertEquals("Congratulations / You purchased 1500 Jina Coins", popup());
            buy(shop, R.id.btn_buy2);
            assertEquals(2210, coins());
            assertEquals("2210", text(shop, R.id.main_points));
        } finally {
            Store.setPaid(false);
        }
    }

    @Test
    public void withoutAConnectionNothingIsBoughtOrOpened() throws InterruptedException {
        PaymentSystem shop = shop();
        // The host cannot resolve, so the check fails: neither a bundle nor btn_buy3 goes ahead
        // and no activity is started.
        String host = System.getProperty("jina.ping.host");
        System.setProperty("jina.ping.host", "no.such.host.invalid");
        try {
            buy(shop, R.id.btn_buy1);
            assertEquals("Sorry / You are not connected", popup());
            buy(shop, R.id.btn_buy3);
            assertEquals("Sorry / You are not connected", popup());
            assertNull(shadowOf(shop).getNextStartedActivity());
        } finally {
            System.setProperty("jina.ping.host", host);
        }
    }

    @Test
    public void removeAdsAndNavigationOpenTheirScreens() throws InterruptedException {
        PaymentSystem shop = shop();
        // With a connection, btn_buy3 starts a market intent for the pro package; the other
        // buttons navigate, and rating shows its popup.
        buy(shop, R.id.btn_buy3);
        assertEquals("market://details?id=com.zalteza.jina.jina.pro", shadowOf(shop).getNextStartedActivity().getDataString());
        assertEquals(WheelSpin.class, follow(shop, R.id.main_spin_wheel).getClass());
        assertEquals(WheelSpin.class, follow(shop, R.id.payments_button).getClass());
        assertEquals(MainActivity.class, follow(shop, R.id.home_button).getClass());
        click(shop, R.id.rating_button);
        assertEquals("Having Fun Already / Spare a moment to rate Us, Thank you", popup());
    }
}
