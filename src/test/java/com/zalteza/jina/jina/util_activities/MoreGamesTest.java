package com.zalteza.jina.jina.util_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.utils.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest extends AppTest {

    private static MoreGames moreGames() {
        return (MoreGames) follow(home(), R.id.main_career);
    }

    @Test
    public void downloadsOpenTheirStorePagesAndNavigationWorks() {
        MoreGames more = moreGames();
        click(more, R.id.download1);
        assertEquals("https://play.google.com/store/apps/details?id=com.zalteza.color",
                shadowOf(more).getNextStartedActivity().getDataString());
        click(more, R.id.download2);
        assertEquals("https://play.google.com/store/apps/details?id=com.zalteza.challenge",
                shadowOf(more).getNextStartedActivity().getDataString());

        assertEquals(PaymentSystem.class, follow(more, R.id.main_coins).getClass());
        assertEquals(PaymentSystem.class, follow(more, R.id.payments_button).getClass());
        assertEquals(WheelSpin.class, follow(more, R.id.main_spin_wheel).getClass());
        assertEquals(MainActivity.class, follow(more, R.id.home_button).getClass());
        click(more, R.id.rating_button);
        assertEquals("Having Fun Already / Spare a moment to rate Us, Thank you", popup());
    }

    @Test
    public void aLinkThatNothingOpensShowsOops() {
        MoreGames more = moreGames();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(more, R.id.download1);
        assertEquals("Oops! / Something went wrong", popup());
    }

    @Test
    public void touchesStartOneAdCountdownAtATimeAndLeavingStopsIt() {
        ActivityController<? extends Activity> more = launch(home(), R.id.main_career);
        assertTouchesStartOneAdCountdownAtATime(more.get());

        touch(more.get());
        more.destroy();
        idleFor(20);
        assertTrue(VideoAd.interstitialAd.isLoaded());
    }
}
