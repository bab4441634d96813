package com.zalteza.jina.jina;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moves through the app as Android would: an activity starts, the intent that it starts is
 * launched next, and the main looper runs what is due.
 */
public abstract class AppTest {

    /** Starts the launcher and follows it to the home screen. */
    protected static MainActivity home() {
        return (MainActivity) follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Launches the activity that the given one started last. */
    protected static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what is due on the main looper. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The two lines of the latest popup, as "first / second". */
    protected static String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message1)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.message2)).getText();
    }

    protected static View popupView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
