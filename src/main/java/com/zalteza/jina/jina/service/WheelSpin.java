/*
 * Runs a wheel-of-fortune screen. Each tap on the spin button costs one attempt and rotates the
 * wheel image to a random angle. When the animation ends, that angle picks a segment that either
 * adds coins, saved under "coins" in MainActivity.prefs, or adds or removes an attempt. onCreate
 * must create the views and both CountDownTimer objects before any listener fires, because the
 * spin handler cancels and starts the refill timer. One 20-second timer shows interstitial ads and
 * is restarted by touches; the other sets the count back to one after attempts run out.
 */
package com.zalteza.jina.jina.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.utils.AppRater;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

import java.util.Random;

public class WheelSpin extends AppCompatActivity {

    Random random;
    ImageView wheel;
    TextView attempts;
    Button spin_btn, home, rating, spin, getCoins, payments;
    SharedPreferences.Editor editor;
    /**
     * degree holds the absolute end angle of the last spin, from 720 to 4319; degreeOld is that
     * angle reduced to 0..359 when the next spin starts.
     */
    int degree = 0, degreeOld = 0, coins;
    /**
     * text1 holds the landing segment's name and text2 its reward line; currentNumber sets text2
     * before the popup reads both.
     */
    String text1 = "", text2 = "";
    /**
     * Half of one 30-degree segment; every segment bound in currentNumber is an odd multiple of
     * it.
     */
    private static final float FACTOR = 15f;
    Popup popup;
    AppRater appRater;

    AdView adView;
    VideoAd videoAd;
    int timedDisplay = 1;
    /**
     * Becomes 1 after the first touch, so the touch-triggered interstitial shows at most once per
     * activity instance.
     */
    int show = 0;
    /**
     * Spins left; every new instance of this activity starts with three.
     */
    int attemptCount = 3;
    /**
     * 1 while a refill timer started from the out-of-attempts branch is pending, 0 otherwise.
     */
    int refill = 0;
    CountDownTimer countDownTimer, attemptCountDownTimer;
    TextView displayCoins;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_wheel_spin );

        // initVariables must run first: navigation and spinWheel attach listeners to the views it
        // finds, and the spin handler uses random and editor.
        initVariables();
        navigation();
        // Starts the first 20-second ad timer as soon as the screen opens.
        setCountDownTimer();
        // Only builds the refill timer; nothing starts it until a tap finds no attempts left.
        attemptCountDownTimer();
        spinWheel();
    }

    public void initVariables() {
        // Saved coin total, 0 when the key is absent; currentNumber adds to it and writes it back
        // through editor.
        coins = MainActivity.prefs.getInt( "coins", 0 );
        adView = findViewById( R.id.adView );
        videoAd = new VideoAd( this, adView );

        spin = findViewById( R.id.main_spin_wheel );
        getCoins = findViewById( R.id.main_coins );
        displayCoins = findViewById( R.id.main_points );
        displayCoins.setText( String.valueOf( coins ) );


        appRater = new AppRater( this );
        popup = new Popup( this );
        home = findViewById( R.id.home_button );
        rating = findViewById( R.id.rating_button );
        payments = findViewById( R.id.payments_button );

        wheel = findViewById( R.id.wheel );
        spin_btn = findViewById( R.id.btn_spin );

        attempts = findViewById( R.id.main_name );
        String s = "Attempts  " + attemptCount;
        attempts.setText( s );

        random = new Random();
        // One editor serves the whole activity; each coin reward calls apply on it, which writes
        // in the background.
        editor = MainActivity.prefs.edit();
    }

    private void spinWheel() {
        spin_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // A tap while the wheel still turns starts no other spin.
                if (wheel.getAnimation() != null && !wheel.getAnimation().hasEnded()) {
                    return;
                }
                // Any count of zero or below takes the out-of-attempts branch.
                if (attemptCount > 0) {

                    // This cancels the refill timer, which runs only once the attempts ran out.
                    attemptCountDownTimer.cancel();
                    // Starting from the previous end angle reduced into 0..359 keeps the wheel
                    // from jumping when a new spin begins.
                    degreeOld = degree % 360;
                    // nextInt gives 0..3599, so the end angle is 720..4319. Since degreeOld is at
                    // most 359, the wheel always turns more than one full round, at least 720 -
                    // 359 = 361 degrees.
                    degree = random.nextInt( 360 * 10 ) + 360 * 2;

                    RotateAnimation rotateAnimation = new RotateAnimation( degreeOld, degree,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f );

                    // 3.6 seconds, slowing toward the end. setFillAfter keeps the wheel at its end
                    // angle instead of snapping back to the start.
                    rotateAnimation.setDuration( 360 * 10 );
                    rotateAnimation.setFillAfter( true );
                    rotateAnimation.setInterpolator( new DecelerateInterpolator() );
                    rotateAnimation.setAnimationListener( new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart( Animation animation ) {

                        }

                        @Override
                        public void onAnimationEnd( Animation animation ) {
                            // The argument always lies in 31..390. For degree 1000: 1000 % 360 =
                            // 280, then 360 - 280 + 30 = 110, which falls in the 105..135 segment,
                            // "+1 Attempt".
                            text1 = currentNumber( 360 - (degree % 360) + (int) (FACTOR * 2));
                            popup.showPopup( text1, text2, "close" );

                            // The spin's cost is taken after currentNumber, so a "+1 Attempt"
                            // segment leaves the count unchanged and a "-1 Attempt" segment lowers
                            // it by two.
                            attemptCount = attemptCount - 1;

                            String s = "Attempts  " + attemptCount;
                            attempts.setText( s );
                        }

                        @Override
                        public void onAnimationRepeat( Animation animation ) {

                        }
                    } );

                    wheel.startAnimation( rotateAnimation );
                } else {
                    // Each blocked tap shows an interstitial if one is already loaded.
                    if (VideoAd.interstitialAd.isLoaded()) {
                        VideoAd.interstitialAd.show();
                    }
                    popup.showPopup( "Out of Attempts", "Please wait for a minute for more attempts", "close" );
                    // Only the first click while out of attempts starts the 20-second countdown;
                    // later clicks leave it running.
                    if (refill == 0) {
                        refill = 1;
                        attemptCountDownTimer.start();
                    }
                }
            }
        } );
    }

    private void navigation() {
        home.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Each navigation button finishes this activity after launching its target, so
                // this screen is not left on the back stack.
                Intent intent = new Intent( getApplicationContext(), MainActivity.class );
                startActivity( intent );
                finish();
            }
        } );

        rating.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popup.showPopup( "Having Fun Already", "Spare a moment to rate Us, Thank you","Rate Us" );
            }
        } );

        payments.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( getApplicationContext(), PaymentSystem.class );
                startActivity( intent );
                finish();
            }
        } );

        getCoins.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Same target as the payments button.
                Intent intent = new Intent( getApplicationContext(), PaymentSystem.class );
                startActivity( intent );
                finish();
            }
        } );

        spin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Relaunching this class gives a fresh instance whose fields start over, including
                // three attempts and a coin total read again from prefs.
                Intent intent = new Intent( getApplicationContext(), WheelSpin.class );
                startActivity( intent );
                finish();
            }
        } );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {

        // These run on every touch that no child view consumes, and request only the ads not yet
        // loaded.
        if (!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }

        if (!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }

        // A Boolean true tag on the banner counts as already loaded, so the banner is just made
        // visible; any other tag, or none, requests a new banner.
        if (adView.getTag() != null && adView.getTag() instanceof Boolean && ((boolean) adView.getTag())) {
            adView.setVisibility( View.VISIBLE );
        } else {
            videoAd.loadBannerAd( adView );
        }

        if (show == 0) {
            if (VideoAd.interstitialAd.isLoaded()) {
                VideoAd.interstitialAd.show();
            }
            show = 1;
        }

        // timedDisplay becomes 0 when a 20-second timer finishes. A touch then starts the next one
        // and sets it back to 1, so only one runs at a time.
        if (timedDisplay == 0) {
            timedDisplay = 1;
            setCountDownTimer();
        }

        return true;
    }

    private void setCountDownTimer() {
        // 20 seconds with a tick every second; each tick requests an interstitial when none is
        // loaded.
        countDownTimer = new CountDownTimer( 20000, 1000 ) {
            public void onTick( long millisUntilFinished ) {
                if (!VideoAd.interstitialAd.isLoaded()) {
                    videoAd.loadInterstitialAd();
                }
            }

            public void onFinish() {
                // Clearing the flag lets the next touch start a new timer.
                timedDisplay = 0;
                if (VideoAd.interstitialAd.isLoaded()) {
                    VideoAd.interstitialAd.show();
                }
            }
        }.start();
    }

    private void attemptCountDownTimer() {
        // Built but not started here. Only the out-of-attempts branch starts it, and the next spin
        // cancels it.
        attemptCountDownTimer = new CountDownTimer( 20000, 1000 ) {
            public void onTick( long millisUntilFinished ) {
                if (!VideoAd.interstitialAd.isLoaded()) {
                    videoAd.loadInterstitialAd();
                }
            }

            public void onFinish() {
                // Cleared so a later out-of-attempts tap can start the timer again.
                refill = 0;
                if (VideoAd.interstitialAd.isLoaded()) {
                    VideoAd.interstitialAd.show();
                }
                // Sets the count to exactly one rather than adding to it, whatever value it had.
                attemptCount = 1;

                String s = "+ " + attemptCount + " Attempts";
                popup.showPopup( "Congratulations", s, "close" );

                String s1 = "Attempts  " + attemptCount;
                attempts.setText( s1 );
            }
        };
    }

    // Maps the wheel angle to one of the 30-degree segments and applies its reward
    private String currentNumber(int degrees) {
        // Stays empty only for angles below 15, and the spin handler's 31..390 range never passes
        // such an angle.
        String text = "";
        // Segments are 30 degrees wide, running from 15 up to 375. An angle of 375 or more wraps
        // round to the first segment.
        if (degrees >= (FACTOR) && degrees < (FACTOR * 3) || degrees >= (FACTOR * 25)) {
            text = "Dark 0";
            // This lowering adds to the one-attempt spin cost that onAnimationEnd applies
            // afterwards.
            attemptCount -= 1;

            String s = "Attempts  " + attemptCount;
            text2 = "-1 Attempt";
            attempts.setText( s );
        } else if (degrees >= (FACTOR * 3) && degrees < (FACTOR * 5)) {
            text = "Light 0";
            attemptCount += 1;

            String s = "Attempts  " + attemptCount;
            text2 = "+1 Attempt";
            attempts.setText( s );
        } else if (degrees >= (FACTOR * 5) && degrees < (FACTOR * 7)) {
            text = "Dark 1";
            coins += 1;
            text2 = "+1 Jina Coins";
            // Coin segments save the new total at once and refresh the label. Attempt segments
            // change only the field and its label, so attempts are never saved.
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 7) && degrees < (FACTOR * 9)) {
            text = "Light 0";
            attemptCount += 1;

            String s = "Attempts  " + attemptCount;
            text2 = "+1 Attempt";
            attempts.setText( s );
        } else if (degrees >= (FACTOR * 9) && degrees < (FACTOR * 11)) {
            text = "Dark 2";
            coins += 2;
            text2 = "+2 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 11) && degrees < (FACTOR * 13)) {
            text = "Light 3";
            coins += 3;
            text2 = "+3 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 13) && degrees < (FACTOR * 15)) {
            text = "Dark 1";
            coins += 1;
            text2 = "+1 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 15) && degrees < (FACTOR * 17)) {
            text = "Light 0";
            attemptCount += 1;

            String s = "Attempts  " + attemptCount;
            text2 = "+1 Attempt";
            attempts.setText( s );
        } else if (degrees >= (FACTOR * 17) && degrees < (FACTOR * 19)) {
            text = "Dark 2";
            coins += 2;
            text2 = "+2 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 19) && degrees < (FACTOR * 21)) {
            text = "Light 1";
            coins += 1;
            text2 = "+1 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        } else if (degrees >= (FACTOR * 21) && degrees < (FACTOR * 23)) {
            text = "Dark 0";
            attemptCount -= 1;

            String s = "Attempts  " + attemptCount;
            text2 = "-1 Attempt";
            attempts.setText( s );
        } else if (degrees >= (FACTOR * 23) && degrees < (FACTOR * 25)) {
            text = "Light 3";
            coins += 3;
            text2 = "+3 Jina Coins";
            editor.putInt( "coins", coins );
            editor.apply();
            displayCoins.setText( String.valueOf( coins ) );
        }
        return text;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // A held back key reports repeat count 1 on its first auto-repeat; that event opens the
        // quit dialog directly and is consumed. All other key events get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 1) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public void onDestroy() {
        // Both timers exist once onCreate has run. Cancelling them keeps their onFinish from
        // showing ads or popups after the activity is gone.
        countDownTimer.cancel();
        attemptCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage( "Do you want to quit?" );
        // Back or a tap outside the dialog dismisses it, just like No.
        builder.setCancelable( true );
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int id ) {
                        // Yes sends the task to the background and then ends the whole process,
                        // not only this activity.
                        moveTaskToBack( true );
                        android.os.Process.killProcess( android.os.Process.myPid() );
                        System.exit( 0 );
                    }
                } );

        builder.setNegativeButton( "No", new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int id ) {
                dialog.cancel();
            }
        } );

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
