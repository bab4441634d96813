/*
 * Sets up three ad formats for one screen: a rewarded video, an interstitial and a banner, all
 * loaded when the object is constructed. The rewarded-video callbacks come back to this object. On
 * a reward it adds to the stored "coins" preference, updates the on-screen counter and shows a
 * popup. After a reward, a finished video or a closed video, the interstitial is shown if one has
 * loaded. The video and interstitial fields are static, so each new instance replaces the ones the
 * previous instance set up.
 */
package com.zalteza.jina.jina.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;

public class VideoAd implements RewardedVideoAdListener {

    public static RewardedVideoAd rewardedVideoAd;

    private final String VIDEOAD = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    public static InterstitialAd interstitialAd;

    private final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private Popup popup;
    private SharedPreferences.Editor editor;
    private Context ctx;
    private int coins;

    /**
     * ctx must be an Activity whose layout has R.id.main_points, and MainActivity.prefs must
     * already be set, because onRewarded casts ctx and the editor is taken from those prefs.
     */
    public VideoAd(Context ctx, AdView adView) {

        this.ctx = ctx;

        editor = MainActivity.prefs.edit();

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ctx);
        // The listener is registered before the first load, so callbacks for that load reach this
        // object.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadVideoAd();

        loadInterstitialAd();

        loadBannerAd(adView);

        popup = new Popup(ctx);

    }

    public void loadVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.isTestDevice(ctx);
        rewardedVideoAd.loadAd(VIDEOAD, adRequest);
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.isTestDevice(ctx);
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(INTERSTITIAL);
        interstitialAd.loadAd(adRequest);
    }

    public void loadBannerAd(final AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.isTestDevice(ctx);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The tag records the banner's load outcome: true after a load and false after a
                // failure.
                adView.setTag(true);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setTag(false);
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A shown video is used up, so the next one starts loading.
        loadVideoAd();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {

        // Adds the reward to the stored total, starting from 0 when nothing is stored; for
        // example, 40 stored plus a reward of 10 saves and shows 50.
        coins = MainActivity.prefs.getInt("coins", 0) + reward.getAmount();
        editor.putInt("coins", coins);
        editor.apply();
        ((TextView) ((Activity) ctx).findViewById(R.id.main_points)).setText(String.valueOf(coins));
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        popup.showPopup("Congratulations!", "+10 Jina Coins", "close");

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // The interstitial is shown only if it has already loaded; otherwise nothing waits or
        // retries.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
