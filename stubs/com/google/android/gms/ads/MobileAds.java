// Stand-in for Google Mobile Ads, which no registry serves: there is no ad network here, so
// every ad loads as soon as the main thread is free. Only the members that Jina calls are here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
