package com.zalteza.jina.jina.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zalteza.jina.jina.AppTest;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest extends AppTest {

    private static final String PROMPT = "Having Fun Already / Spare a moment to rate Us, Thank you";

    @Test
    public void everyTenthLaunchPromptsUntilRateUs() {
        prefs().edit().putInt("tut", 1).putLong("launch_count", 8).commit();
        home();
        assertEquals(9, prefs().getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity main = home();
        assertEquals(PROMPT, popup());
        assertEquals(0, prefs().getLong("launch_count", -1));

        Dialog prompt = ShadowDialog.getLatestDialog();
        popupView(R.id.close).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(prefs().getBoolean("dontshowagain", false));
        assertEquals("market://details?id=com.zalteza.jina.jina", shadowOf(main).getNextStartedActivity().getDataString());

        prefs().edit().putLong("launch_count", 9).commit();
        home();
        assertEquals(9, prefs().getLong("launch_count", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingButtonPromptsAndXOnlyDismisses() {
        MainActivity main = home();
        click(main, R.id.rating_button);
        assertEquals(PROMPT, popup());
        Dialog prompt = ShadowDialog.getLatestDialog();
        popupView(R.id.btn_x).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(prefs().getBoolean("dontshowagain", false));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
