/*
 * Shows a reusable full-screen translucent dialog with two message lines, an action button whose
 * label picks its behaviour, and a separate close button. The constructor inflates the dialog_mini
 * layout and looks up its views once. Each showPopup call sets the texts, replaces both click
 * listeners and shows the same Dialog. The action button reacts only to the exact labels
 * "continue", "watch", "close" and "Rate Us"; with any other label, tapping it does nothing.
 */
package com.zalteza.jina.jina.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.service.PaymentSystem;

public class Popup {

    private static final String APP_PNAME = "com.zalteza.jina.jina";
    private Dialog mDialog;
    private PaymentSystem paymentSystem;
    private Context context;
    private TextView message1, message2, close;
    private Button btnX;

    public Popup(Context c) {
        this.context = c;
        // The views found here belong to this one Dialog, so showPopup can be called again and
        // again without inflating the layout again.
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        paymentSystem = new PaymentSystem();
        mDialog.setContentView(R.layout.dialog_mini);
        message1 = mDialog.findViewById(R.id.message1);
        message2 = mDialog.findViewById(R.id.message2);
        close = mDialog.findViewById(R.id.close);
        btnX = mDialog.findViewById(R.id.btn_x);
    }

    public void showPopup(String first, String second, final String buttonText){
        message1.setText(first);
        message2.setText(second);
        close.setText(buttonText);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels match case-sensitively. The first three cases show VideoAd's interstitial
                // only if it reports loaded, then open the PaymentSystem activity, show the
                // rewarded video or dismiss the dialog.
                switch (buttonText){
                    case "continue":
                        if (VideoAd.interstitialAd.isLoaded()) {
                            VideoAd.interstitialAd.show();
                        }
                        Intent i = new Intent(context, PaymentSystem.class);
                        context.startActivity(i);
                        break;
                    case "watch":
                        if (VideoAd.interstitialAd.isLoaded()) {
                            VideoAd.interstitialAd.show();
                        }
                        VideoAd.rewardedVideoAd.show();
                        break;
                    case "close":
                        if (VideoAd.interstitialAd.isLoaded()) {
                            VideoAd.interstitialAd.show();
                        }
                        mDialog.dismiss();
                        break;
                    // Setting "dontshowagain" stops AppRater from counting or prompting again. It
                    // is saved before the store is opened, so it persists even if that launch
                    // fails; with no store to open it, the popup only closes.
                    case "Rate Us":
                        SharedPreferences.Editor editor = MainActivity.prefs.edit();
                        editor.putBoolean("dontshowagain", true);
                        editor.apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                        break;
                }
            }
        });
        // The corner button only dismisses the dialog, with no ad and no pref change, so a rating
        // prompt closed here returns after AppRater counts ten more launches.
        btnX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
