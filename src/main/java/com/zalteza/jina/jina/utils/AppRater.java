/*
 * Counts app launches in MainActivity.prefs and shows a rating Popup once the count reaches ten,
 * then resets the count to 0. Once "dontshowagain" is true, nothing is counted or shown.
 * Constructing an AppRater runs this check at once.
 */
package com.zalteza.jina.jina.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalteza.jina.jina.MainActivity;

public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 10;
    private Popup popup;


    public AppRater(Context context) {
        popup = new Popup(context);
        app_launched();
    }

    private void app_launched() {
        boolean dontshowagain = MainActivity.prefs.getBoolean("dontshowagain", false);
        if (dontshowagain) {
            return;
        }

        SharedPreferences.Editor editor = MainActivity.prefs.edit();

        long launch_count = MainActivity.prefs.getLong("launch_count", 0) + 1;

        editor.putLong("launch_count", launch_count);

        // Starting from 0, the tenth launch makes the count 10, prompts, and stores 0 over the 10
        // written just above, so the prompt comes back every ten launches.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            popup.showPopup("Having Fun Already","Spare a moment to rate Us, Thank you","Rate Us");
            // reset the counter
            editor.putLong("launch_count", 0);
        }

        editor.apply();
    }

    

}
