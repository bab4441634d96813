/*
 * Shows links to other apps and navigation to the wheel, the coin store and the main menu, while
 * keeping ads loaded as long as the screen is open. onCreate binds views, wires the buttons in
 * navigation and then starts a 20-second CountDownTimer that reloads the interstitial each second
 * and shows it when time runs out. The timedDisplay flag links the timer and onTouchEvent: the
 * timer sets it to 0 when it finishes, and the next touch starts a new countdown. onDestroy
 * cancels whichever timer is running.
 */
package com.zalteza.jina.jina.util_activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.utils.AppRater;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

public class MoreGames extends AppCompatActivity {

    Button spin, home, rating, payments, getCoins, download1, download2;
    TextView displayCoins;

    AdView adView;
    VideoAd videoAd;
    CountDownTimer countDownTimer;

    AppRater appRater;
    Popup popup;

    /**
     * timedDisplay starts at 1 because onCreate starts a countdown right away; it is 0 only
     * between a countdown's end and the next touch. show limits the touch-triggered interstitial
     * to the first touch.
     */
    int coins, timedDisplay = 1, show = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_more_games);

        initVariables();
        navigation();
        setCountDownTimer();

    }

    private void initVariables() {

        coins = MainActivity.prefs.getInt("coins", 0);
        spin = findViewById(R.id.main_spin_wheel);
        getCoins = findViewById(R.id.main_coins);
        displayCoins = findViewById(R.id.main_points);
        displayCoins.setText(String.valueOf(coins));
        adView = findViewById(R.id.adView);
        videoAd = new VideoAd(this,adView);
        appRater = new AppRater(this);
        popup = new Popup(this);
        download1=findViewById(R.id.download1);
        download2=findViewById(R.id.download2);
        home=findViewById(R.id.home_button);
        rating=findViewById(R.id.rating_button);
        payments=findViewById(R.id.payments_button);
    }

    private void navigation() {

        // The coin and wheel buttons show a ready interstitial before leaving; the payments button
        // reaches the same store screen without an ad.
        getCoins.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (VideoAd.interstitialAd.isLoaded()) {
                    VideoAd.interstitialAd.show();
                }
                Intent intent = new Intent(getApplicationContext(),PaymentSystem.class);
                startActivity(intent);
                MoreGames.this.finish();
            }
        });

        spin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (VideoAd.interstitialAd.isLoaded()) {
                    VideoAd.interstitialAd.show();
                }
                Intent intent = new Intent(getApplicationContext(),WheelSpin.class);
                startActivity(intent);
                MoreGames.this.finish();
            }
        });

        download1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If no installed app can open the link, startActivity throws, and the catch turns
                // that into an error popup instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalteza.color"));
                    startActivity(intent);
                }catch (Exception e){
                    popup.showPopup("Oops!","Something went wrong","close");
                    e.printStackTrace();
                }
            }
        });

        download2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalteza.challenge"));
                    startActivity(intent);
                }catch (Exception e){
                    popup.showPopup("Oops!","Something went wrong","close");
                    e.printStackTrace();
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                MoreGames.this.finish();
            }
        });

        rating.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rating only opens a popup and passes "Rate Us" as its third argument; this
                // screen stays open.
                popup.showPopup("Having Fun Already", "Spare a moment to rate Us, Thank you", "Rate Us");
            }
        });

        payments.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),PaymentSystem.class);
                startActivity(intent);
                MoreGames.this.finish();
            }
        });
    }

    /**
     * Works like the result screen's touch handler but offers no video popup; instead, a touch
     * after the timer has finished starts a new countdown.
     */
    public boolean onTouchEvent(MotionEvent event) {

        //Load Video Ad
        if (!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }

        if (!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }

        // Only a Boolean true tag counts as a ready banner; any other tag, or none, starts a
        // banner load.
        if (adView.getTag() != null && adView.getTag() instanceof Boolean && (Boolean) adView.getTag()) {
            adView.setVisibility(View.VISIBLE);
        }
        else {
            videoAd.loadBannerAd(adView);
        }

        if (show == 0) {
            if (VideoAd.interstitialAd.isLoaded()) {
                VideoAd.interstitialAd.show();
            }
            // show is set even if no interstitial was ready, so later touches never retry it.
            show = 1;
        }

        if (timedDisplay == 0) {
            // The flag is set back to 1 before the timer starts, so touches during the new
            // countdown do not stack further timers.
            timedDisplay = 1;
            setCountDownTimer();
        }

        return true;
    }

    private void setCountDownTimer() {

        // 20000 ms in total with a tick every 1000 ms gives about 20 chances to reload a missing
        // interstitial before onFinish.
        countDownTimer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (!VideoAd.interstitialAd.isLoaded()) {
                    videoAd.loadInterstitialAd();
                }
            }
            public void onFinish() {
                // The flag is cleared before showing the ad, so the next touch restarts the
                // countdown whether or not an ad was shown.
                timedDisplay = 0;
                if (VideoAd.interstitialAd.isLoaded()) {
                    VideoAd.interstitialAd.show();
                }
            }
        }.start();
    }

    //Exit Application Event
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The quit dialog opens only when the back key's repeat count is exactly 1; other presses
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 1) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // countDownTimer is always set by the time onDestroy runs, since onCreate starts one.
        // Cancelling it stops ticks and onFinish from loading or showing ads after the screen is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override //Exit Dialog Box
    public void onBackPressed() {
        // Yes moves the task to the background and then kills the whole process; No just closes
        // the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to quit?");
        alert.setCancelable(true);

        alert.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });

        alert.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        alert.create().show();
    }

}
