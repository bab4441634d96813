/*
 * Main menu screen. On creation it reads the coin balance from the "Jina" SharedPreferences file
 * (seeding 10 coins on the first run) and shows it. It then wires each button to start another
 * screen and finish itself. Every touch that reaches the activity retries loading any ad that is
 * not yet loaded, and shows one interstitial per instance. Back asks whether to quit and, on yes,
 * ends the whole process.
 */
package com.zalteza.jina.jina;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.util_activities.MoreGames;
import com.zalteza.jina.jina.util_activities.Settings;
import com.zalteza.jina.jina.utils.AppRater;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, but assigned only in initVariables, so it stays null until this activity has been
     * created once.
     */
    public static SharedPreferences prefs;
    AdView adView;
    AppRater appRater;
    TextView sPlayers, mPlayers, career;
    SharedPreferences.Editor editor;
    int coins;
    Button spin, rating, payments, getCoins, getSpin;
    Popup popup;
    VideoAd videoAd;
    TextView displayCoins;
    /**
     * 0 until the first touch reaches onTouchEvent, then 1 for the rest of this instance's life.
     */
    int show = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // initVariables must run before navigation and updateCoins, because both dereference the
        // views and coins it assigns.
        initVariables();
        navigation();

        updateCoins();

        // The interstitial is static, so one loaded by an earlier instance can be shown here right
        // away; an unloaded one is skipped.
        if (VideoAd.interstitialAd.isLoaded()) {
            VideoAd.interstitialAd.show();
        }
    }

    private void initVariables() {

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        sPlayers = findViewById(R.id.main_single_player);
        mPlayers = findViewById(R.id.main_multi_player);
        career = findViewById(R.id.main_career);
        getSpin = findViewById(R.id.main_spin_wheel);

        //shared prefs
        prefs = getApplicationContext().getSharedPreferences("Jina", Context.MODE_PRIVATE);
        editor = prefs.edit();

        appRater = new AppRater(this);

        popup = new Popup(this);

        // The default passed to getInt decides the first-run balance. On a fresh install "coins"
        // is absent, so 10 is read and written back. Later launches have "started" set to 1 and
        // read the stored value, with 0 only as a fallback.
        int started = prefs.getInt("started", 0);
        if (started == 1) {
            coins = prefs.getInt("coins", 0);
        } else {
            coins = prefs.getInt("coins", 10);
            editor.putInt("coins", coins);
            editor.apply();
        }

        // Written on every launch, after the coin seeding, so the 10-coin default applies only
        // once.
        editor.putInt("started", 1);
        editor.apply();

        spin = findViewById(R.id.spin_wheel);
        rating = findViewById(R.id.rating_button);
        payments = findViewById(R.id.payments_button);
        getCoins = findViewById(R.id.main_coins);
        displayCoins = findViewById(R.id.main_points);

        displayCoins.setText(String.valueOf(coins));

        //Ads
        adView = findViewById(R.id.adView);
        videoAd = new VideoAd(MainActivity.this,adView);
        // The "tut" flag limits the tutorial popup to the first launch.
        if (prefs.getInt("tut", 0) == 0) {
            popup.showPopup("Click play", "to play against the system", "close");
            editor.putInt("tut", 1);
            editor.apply();
        }

    }

    private void navigation() {
        sPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which mode was chosen before Settings starts: 0 for this button, 1 for
                // the multiplayer one.
                editor.putInt("single_multi", 0);
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                startActivity(intent);
                // Each navigation handler finishes this menu, so it is not left beneath the screen
                // it starts.
                finish();
            }
        });

        mPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("single_multi", 1);
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                startActivity(intent);
                finish();
            }
        });

        career.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MoreGames.class);
                startActivity(intent);
                finish();
            }
        });

        getCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PaymentSystem.class);
                startActivity(intent);
                finish();
            }
        });

        getSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WheelSpin.class);
                startActivity(intent);
                finish();
            }
        });

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WheelSpin.class);
                startActivity(intent);
                finish();
            }
        });

        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a popup; no screen change happens here.
                popup.showPopup("Having Fun Already", "Spare a moment to rate Us, Thank you", "Rate Us");
            }
        });
        payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PaymentSystem.class);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Redisplays the in-memory coins field, which is set only in initVariables, so it does not
     * reread preferences.
     */
    public void updateCoins() {
        displayCoins.setText(String.valueOf(coins));
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // Called for touches no child view consumed. Each such touch retries loading the rewarded
        // video and interstitial when they are not ready.
        if (!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }
        if (!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }
        // Only a Boolean true tag counts as a loaded banner. A null tag, another type or false all
        // trigger loadBannerAd; true just makes the banner visible.
        if (!(adView.getTag() != null && adView.getTag() instanceof Boolean && (Boolean) adView.getTag())) {
            videoAd.loadBannerAd(adView);
        } else {
            adView.setVisibility(View.VISIBLE);
        }

        updateCoins();
        // The flag is set even when no interstitial was ready, so only the first touch ever tries
        // to show one.
        if (show == 0) {
            if (VideoAd.interstitialAd.isLoaded()) {
                VideoAd.interstitialAd.show();
            }
            show = 1;
        }
        // Returning true marks every touch as consumed.
        return true;
    }


    @Override
    public void onBackPressed() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to quit?");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // On yes, the task moves to the background and the process is killed outright, not
                // merely finishing this activity.
                MainActivity.this.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // On no, only the dialog is dismissed and the menu stays open.
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
