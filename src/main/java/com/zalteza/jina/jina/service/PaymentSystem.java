/*
 * The coin store screen shows the balance stored under "coins" in MainActivity's shared
 * preferences and offers several ways to add to it: a once-per-date bonus, a rewarded video, and
 * two in-app coin bundles through Play Billing. A buy click first pings a host on a worker thread,
 * then on the UI thread onBillingInitialized connects the billing client, queries both bundle SKUs
 * and launches the purchase flow for one entry of the returned list. A successful update makes
 * getPurchase query owned in-app purchases and consume each one, and the consume callback adds
 * coins by SKU, saves them and refreshes the display. Touch events drive ad loading, one
 * interstitial on the first touch, and another each time the 20-second timer finishes. Every code
 * path that changes the balance re-reads it from preferences first, so the field coins acts only
 * as a working copy.
 */
package com.zalteza.jina.jina.service;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.utils.AppRater;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity registers as a PurchasesUpdatedListener, but purchase updates reach the anonymous
 * listener given to the billing client builder in initVariables.
 */
public class PaymentSystem extends AppCompatActivity implements PurchasesUpdatedListener {
    //for the coins
    int coins;
    //interstitial Ad
    int timedDisplay = 1;
    /**
     * Replaced on each setCountDownTimer call and cancelled in onDestroy; timedDisplay drops to 0
     * when it finishes, and the next touch starts a new one.
     */
    CountDownTimer countDownTimer;
    //to show that the interstitial ad has been shown
    int show = 0;
    //to indicate redeeming of daily bonus
    int redeem = 0;
    //in-app purchases client
    private BillingClient mBillingClient;
    /**
     * consumePurchase compares a purchase's SKU with these ids to choose the grant: cheapBundle
     * adds 700 coins and bestBundle adds 1500.
     */
    static final String bestBundle = "best_bundle.0";
    static final String cheapBundle = "cheap_bundle.0";

    //dates
    String date;
    //ads
    AdView adView;
    VideoAd videoAd;
    //variables
    Button spin,
            watch,
            claim,
            buy1,
            buy2,
            buy3,
            home,
            rating,
            payments;
    //app rater
    AppRater appRater;
    TextView displayCoins;
    private static final String APP_PNAME = "com.zalteza.jina.jina.pro";
    //dialogs
    Popup popup;
    //text
    TextView tx1, tx2, tx3, tx4, tx5;
    //license
    static final String licenceKey = "YOUR_LICENSE_KEY";
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_payment_system);

        initVariables();
        setTexts();
        buttons();
        setDate();
        setCountDownTimer();
    }
    /**
     * Reads MainActivity.prefs, a static field, so it must be set before this activity is created
     * or getInt throws.
     */
    public void initVariables(){

        coins = MainActivity.prefs.getInt("coins",0);
        //   ads
        adView  = findViewById(R.id.adView);
        videoAd = new VideoAd(this,adView);
        //buttons
        spin  = findViewById(R.id.main_spin_wheel);
        watch = findViewById(R.id.btn_watch);
        claim = findViewById(R.id.btn_claim);
        buy1  = findViewById(R.id.btn_buy1);
        buy2  = findViewById(R.id.btn_buy2);
        buy3  = findViewById(R.id.btn_buy3);
        //app rater
        appRater = new AppRater(this);
        home     = findViewById(R.id.home_button);
        rating   = findViewById(R.id.rating_button);
        payments = findViewById(R.id.payments_button);
        //texts
        displayCoins = findViewById(R.id.main_points);
        displayCoins.setText(String.valueOf(coins));
        //dialog
        popup = new Popup(this);
        //texts
        tx1 = findViewById(R.id.c1_linear);
        tx2 = findViewById(R.id.c2_linear);
        tx3 = findViewById(R.id.c3_linear);
        tx4 = findViewById(R.id.c4_linear);
        tx5 = findViewById(R.id.c5_linear);
        //inapps
        mBillingClient = BillingClient.newBuilder( this).setListener( new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode,  @Nullable List<Purchase> purchases) {

                if (responseCode == BillingClient.BillingResponse.OK
                        && purchases != null) {
                    getPurchase();

                }
            }
        }).build();

    }
    public void buttons(){
        //spin the wheel
        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This button keeps the activity on the back stack, while the payments button
                // below finishes it.
                Intent intent = new Intent(getApplicationContext(),WheelSpin.class);
                startActivity(intent);

            }
        });
        //watch the video ad for a reward
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rewarded ad is a static shared by the app; its loading is requested from
                // onTouchEvent, so an early tap gets the loading popup.
                if(VideoAd.rewardedVideoAd.isLoaded()){
                    VideoAd.rewardedVideoAd.show();
                }
                else popup.showPopup("Oops!","The Video is still Loading","close" );

            }
        });
        //claim for 10 coins daily bonus
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored date is compared with today's "yyyy-MM-dd" string; on the first claim
                // the default "" never matches, so the bonus is granted.
                String date_ = MainActivity.prefs.getString("date","");

                if(!date.equals(date_)) {
                    // The balance is reloaded from preferences so a change made elsewhere is kept,
                    // e.g. stored 40 becomes 50, written with the date in one apply.
                    coins = MainActivity.prefs.getInt("coins", 0);
                    coins = coins + 10;
                    SharedPreferences.Editor editor = MainActivity.prefs.edit();
                    editor.putString("date" , date);
                    editor.putInt("coins" , coins);
                    editor.apply();
                    displayCoins.setText(String.valueOf(coins));
                    popup.showPopup("Congratulations!","+10 Jina Coins","close" );

                }
                else{

                    popup.showPopup("Sorry!","Already Redeemed","close" );

                }

            }
        });
        //buy1 Main bundle
        buy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is an index into the details list returned by the query, not into the
                // request list, so the SKU bought depends on that list's order.
                whenConnected(new Runnable() {
                    @Override
                    public void run() {
                        onBillingInitialized(1);
                    }
                });
            }
        });
        //buy2 Main bundle
        buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whenConnected(new Runnable() {
                    @Override
                    public void run() {
                        onBillingInitialized(0);
                    }
                });
            }});
        //buy3 remove ads
        buy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                whenConnected(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + APP_PNAME)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        //takes you back to mainActivity
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so back from the main screen does not return here.
                finish();

            }
        });
        //launches prompt to rate app on store
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showPopup("Having Fun Already","Spare a moment to rate Us, Thank you","Rate Us");
            }
        });
        //takes you to the wheel spin
        payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),WheelSpin.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Computed once in onCreate, so staying on this screen past midnight keeps the earlier date
     * for the claim check until the activity is recreated.
     */
    public void setDate(){
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
    /**
     * Left empty; the builder's own listener handles purchase updates.
     */
    @Override
    public void onPurchasesUpdated(int responseCode,  @Nullable List<Purchase> purchases) {

    }
    /**
     * Each call starts a new connection; only an OK setup queries the two SKUs as in-app items,
     * while a failed setup or a disconnect does nothing.
     */
    public void onBillingInitialized(final int pos) {
        /*
         * If your app calls querySkuDetailsAsync, you must implement a
         * SkuDetailsResponseListener in order to receive the response.
         */

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    List<String> skuList = new ArrayList<>( );
                    skuList.add(cheapBundle);
                    skuList.add( bestBundle );
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // Process the result.
                                    if (skuDetailsList == null || skuDetailsList.size() <= pos) {
                                        popup.showPopup("Sorry!","try again","close");
                                        return;
                                    }

                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails( skuDetailsList.get(pos))
                                            .build();
                                    // OK only means the flow opened; the purchase result comes
                                    // later through the client's purchases listener.
                                    int responseCode1 = mBillingClient.launchBillingFlow( PaymentSystem.this, flowParams);
                                    if (responseCode1 == BillingClient.BillingResponse.OK){
                                        return;
                                    }
                                    else if (responseCode1 == BillingClient.BillingResponse.ITEM_ALREADY_OWNED){
                                        getPurchase();
                                        return;
                                    }

                                    popup.showPopup("Sorry!","try again","close");


                                }
                            });

                }
            }
            // No reconnect is attempted; the next buy click calls startConnection again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });


    }
    /**
     * Runs on every touch: it asks for any unloaded ads, shows or loads the banner, tries the
     * first interstitial, restarts a finished timer, and returns true so the touch is consumed
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        //load rewarded ad
        if( !VideoAd.rewardedVideoAd.isLoaded())    videoAd.loadVideoAd();
        //load interstitial
        if(!VideoAd.interstitialAd.isLoaded())    videoAd.loadInterstitialAd();

        // The banner becomes visible only when its tag is a Boolean true; the instanceof test
        // guards the cast, and any other tag leads to loadBannerAd.
        if(adView.getTag() != null && adView.getTag() instanceof Boolean && (Boolean) adView.getTag()){

            adView.setVisibility(View.VISIBLE);

        }
        else videoAd.loadBannerAd(adView);
        //display interstitial ad once for every new class
        if (show == 0) {


            if(VideoAd.interstitialAd.isLoaded()) VideoAd.interstitialAd.show();

            // Set even when no interstitial was loaded, so only the first touch tries this show.
            show = 1;

        }
        //restart the timer once it has finished
        if(timedDisplay == 0) {
            // Reset before restarting so later touches do not start extra timers while this one
            // runs.
            timedDisplay = 1;
            setCountDownTimer();
        }

        // redeem starts at 0 and this file never changes it, so the purchase flow here depends on
        // that field.
        if(redeem == 1) onBillingInitialized(0);

        return true;
    }
    /**
     * 20000 ms with 1000 ms ticks: each tick requests an interstitial if none is loaded, and the
     * finish shows it if ready and marks the timer as done.
     */
    private void setCountDownTimer() {
        countDownTimer = new CountDownTimer(20000, 1000){
            public void onTick(long millisUntilFinished){

                if(!VideoAd.interstitialAd.isLoaded())
                    videoAd.loadInterstitialAd();
            }
            public void onFinish(){
                timedDisplay = 0;

                //show the interstitial ad when the timer ends
                if(VideoAd.interstitialAd.isLoaded()) VideoAd.interstitialAd.show();
            }
        }.start();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 1 comes once while the back key is held, so a held key opens the quit
        // dialog once; other keys and presses go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 1)) {
            // ask to quit when back is held

            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onDestroy() {
        // Stops pending ticks so onFinish cannot show an interstitial for a destroyed activity.
        countDownTimer.cancel();
        // The connection is ended and the client cleared only when it reports ready.
        if( mBillingClient != null && mBillingClient.isReady()){
            mBillingClient.endConnection();
            mBillingClient = null;
        }
        super.onDestroy();
    }
    /**
     * Yes moves the task to the back, then kills the process and exits, ending the whole app; No
     * only dismisses the dialog.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to quit?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PaymentSystem.this.moveTaskToBack( true );
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    /**
     * queryPurchases returns its result directly, and every purchase it lists is consumed, so each
     * reaches the coin grant in consumePurchase.
     */
    public void getPurchase() {
        final Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        for (final Purchase purchase : purchasesResult.getPurchasesList()) {
            consumePurchase(purchase);
        }
    }

    private void consumePurchase(final Purchase purchase) {

        // Coins are added only when the consume returns OK; a purchase whose SKU matches neither
        // bundle is consumed without changing the balance.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {

                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Handle the success of the consume operation.
                    // For example, increase the number of coins inside the user's basket.
                    coins = MainActivity.prefs.getInt("coins", 0);
                    if(cheapBundle.equals(purchase.getSku())){
                        coins += 700;
                        SharedPreferences.Editor editor = MainActivity.prefs.edit();
                        editor.putInt("coins" , coins);
                        editor.apply();
                        displayCoins.setText(String.valueOf(coins));
                        popup.showPopup("Congratulations","You purchased 700 Jina Coins","close" );
                    }
                    if(bestBundle.equals(purchase.getSku())) {
                        coins += 1500;
                        SharedPreferences.Editor editor = MainActivity.prefs.edit();
                        editor.putInt("coins" , coins);
                        editor.apply();
                        displayCoins.setText(String.valueOf(coins));
                        popup.showPopup("Congratulations","You purchased 1500 Jina Coins","close" );

                    }
                }
            }
        };

        // Consumption is identified by the purchase token; the listener above runs when the
        // request finishes.
        mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
    }
    /**
     * Sends one ping to the host in the jina.ping.host system property and counts exit code 0 as
     * connected; waitFor blocks until ping ends, and the finally clause destroys the process even
     * when waiting is interrupted.
     */
    private boolean isConnected() throws InterruptedException, IOException {
        // The pinged host is the system property jina.ping.host, google.com unless it is set.
        String command = "ping -c 1 " + System.getProperty("jina.ping.host", "google.com");
        Process ping = Runtime.getRuntime().exec(command);
        try {
            return ping.waitFor() == 0;
        } finally {
            ping.destroy();
        }
    }
    // The ping runs off the main thread, so a slow network does not freeze the screen. Its answer
    // comes back to the main thread: the action if connected, else a popup.
    private void whenConnected(final Runnable action) {
        // An interrupted or failed ping is only printed, so neither the action nor the "not
        // connected" popup happens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean connected = isConnected();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A closing activity gets neither the popup nor the purchase flow.
                            if (isFinishing()) {
                                return;
                            }
                            if (connected) {
                                action.run();
                            } else {
                                popup.showPopup("Sorry", "You are not connected", "close");
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Each card has three lines; the first keeps the default style, the second is green at 0.8
     * size, and the third is 0.7 size, with span bounds summed from line lengths.
     */
    private void setTexts() {
        String text1 = "Get a Reward\n"+
                "Watch a short Video Ad\n" +
                "get 10 Jina Coins\n";
        String text2 = "Daily Bonus\n" +
                "Redeem for free\n" +
                "get 10 Jina Coins\n";
        String text3 = "Cheap Bundle\n" +
                "for $2 only\n"+
                "get 700 Jina Coins\n";
        String text4 = "Best Bundle\n" +
                "for $3 only\n"+
                "get 1500 Jina Coins\n";
        String text5 = "Remove Ads\n" +
                "for $2 only\n"+
                "get Pro Version\n";
        SpannableString str1 = new SpannableString(text1);
        SpannableString str2 = new SpannableString(text2);
        SpannableString str3 = new SpannableString(text3);
        SpannableString str4 = new SpannableString(text4);
        SpannableString str5 = new SpannableString(text5);
        // Example: "Get a Reward\n" has 13 chars and "Watch a short Video Ad\n" has 23, so the
        // second line spans 13 to 36.
        str1.setSpan(new RelativeSizeSpan(0.8f), "Get a Reward\n".length(), "Get a Reward\n".length() + "Watch a short Video Ad\n".length(), 0);
        str2.setSpan(new RelativeSizeSpan(0.8f), "Daily Bonus\n".length(), "Daily Bonus\n".length() + "Redeem for free\n".length(), 0);
        str3.setSpan(new RelativeSizeSpan(0.8f), "Cheap Bundle\n".length(), "Cheap Bundle\n".length() + "for $2 only\n".length(), 0);
        str4.setSpan(new RelativeSizeSpan(0.8f), "Best Bundle\n".length(), "Best Bundle\n".length() + "for $3 only\n".length(), 0);
        str5.setSpan(new RelativeSizeSpan(0.8f), "Remove Ads\n".length(), "Remove Ads\n".length() + "for $2 only\n".length(), 0);
        str1.setSpan(new ForegroundColorSpan(Color.GREEN), "Get a Reward\n".length(), "Get a Reward\n".length() + "Watch a short Video Ad\n".length(), 0);
        str2.setSpan(new ForegroundColorSpan(Color.GREEN), "Daily Bonus\n".length(), "Daily Bonus\n".length() + "Redeem for free\n".length(), 0);
        str3.setSpan(new ForegroundColorSpan(Color.GREEN), "Cheap Bundle\n".length(), "Cheap Bundle\n".length() + "for $2 only\n".length(), 0);
        str4.setSpan(new ForegroundColorSpan(Color.GREEN), "Best Bundle\n".length(), "Best Bundle\n".length() + "for $3 only\n".length(), 0);
        str5.setSpan(new ForegroundColorSpan(Color.GREEN), "Remove Ads\n".length(), "Remove Ads\n".length() + "for $2 only\n".length(), 0);
        // Continuing: "get 10 Jina Coins\n" has 18 chars, so the third line spans 36 to 54, the
        // full length of text1.
        str1.setSpan(new RelativeSizeSpan(0.7f), "Get a Reward\n".length() + "Watch a short Video Ad\n".length(), "Get a Reward\n".length() + "Watch a short Video Ad\n".length() + "get 10 Jina Coins\n".length(), 0);
        str2.setSpan(new RelativeSizeSpan(0.7f), "Daily Bonus\n".length() + "Redeem for free\n".length(), "Daily Bonus\n".length() + "Redeem for free\n".length() + "get 10 Jina Coins\n".length(), 0);
        str3.setSpan(new RelativeSizeSpan(0.7f), "Cheap Bundle\n".length() + "for $2 only\n".length(), "Cheap Bundle\n".length() + "for $2 only\n".length() + "get 700 Jina Coins\n".length(), 0);
        str4.setSpan(new RelativeSizeSpan(0.7f), "Best Bundle\n".length() + "for $3 only\n".length(), "Best Bundle\n".length() + "for $3 only\n".length() + "get 1500 Jina Coins\n".length(), 0);
        str5.setSpan(new RelativeSizeSpan(0.7f), "Remove Ads\n".length() + "for $2 only\n".length(), "Remove Ads\n".length() + "for $2 only\n".length() + "get Pro Version\n".length(), 0);


        // The styled strings are assigned after all spans are set.
        tx1.setText(str1);
        tx2.setText(str2);
        tx3.setText(str3);
        tx4.setText(str4);
        tx5.setText(str5);
    }

}
