package com.zalteza.jina.jina.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.Store;
import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;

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

    @Test
    public void aWatchedVideoAddsItsRewardAndIsThenUsedUp() {
        PaymentSystem shop = shop();
        click(shop, R.id.btn_watch);
        assertEquals(20, coins());
        assertEquals("Congratulations! / +10 Jina Coins", popup());

        click(shop, R.id.btn_watch);
        assertEquals("Oops! / The Video is still Loading", popup());
        assertEquals(20, coins());
    }

    @Test
    public void theDailyBonusPaysOnceADay() {
        PaymentSystem shop = shop();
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
        prefs().edit().putInt("started", 1).putInt("coins", 3).commit();
        PaymentSystem shop = shop();
        click(shop, R.id.btn_claim);
        click(shop, R.id.btn_watch);
        assertEquals(23, coins());
        assertEquals("23", text(shop, R.id.main_points));
    }

    @Test
    public void bundlesAreRefusedWhileUnpaid() {
        PaymentSystem shop = shop();
        click(shop, R.id.btn_buy1);
        assertEquals("Sorry! / try again", popup());
        click(shop, R.id.btn_buy2);
        assertEquals("Sorry! / try again", popup());
        assertEquals(10, coins());
    }

    @Test
    public void paidBundlesAreConsumedAndAddTheirCoins() {
        PaymentSystem shop = shop();
        Store.setPaid(true);
        try {
            click(shop, R.id.btn_buy1);
            assertEquals(1510, coins());
            assertEquals("Congratulations / You purchased 1500 Jina Coins", popup());
            click(shop, R.id.btn_buy2);
            assertEquals(2210, coins());
            assertEquals("2210", text(shop, R.id.main_points));
        } finally {
            Store.setPaid(false);
        }
    }

    @Test
    public void withoutAConnectionNothingIsBoughtOrOpened() {
        PaymentSystem shop = shop();
        String host = System.getProperty("jina.ping.host");
        System.setProperty("jina.ping.host", "no.such.host.invalid");
        try {
            click(shop, R.id.btn_buy1);
            assertEquals("Sorry / You are not connected", popup());
            click(shop, R.id.btn_buy3);
            assertEquals("Sorry / You are not connected", popup());
            assertNull(shadowOf(shop).getNextStartedActivity());
        } finally {
            System.setProperty("jina.ping.host", host);
        }
    }

    @Test
    public void removeAdsAndNavigationOpenTheirScreens() {
        PaymentSystem shop = shop();
        click(shop, R.id.btn_buy3);
        assertEquals("market://details?id=com.zalteza.jina.jina.pro", shadowOf(shop).getNextStartedActivity().getDataString());
        assertEquals(WheelSpin.class, follow(shop, R.id.main_spin_wheel).getClass());
        assertEquals(WheelSpin.class, follow(shop, R.id.payments_button).getClass());
        assertEquals(MainActivity.class, follow(shop, R.id.home_button).getClass());
        click(shop, R.id.rating_button);
        assertEquals("Having Fun Already / Spare a moment to rate Us, Thank you", popup());
    }
}
