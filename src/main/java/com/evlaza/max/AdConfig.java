/*
 * Holds the four ad unit ids that MaxManager keeps after initialize. The package-private getters
 * feed the managers and the banner builder, and the has-checks let a manager skip a format whose
 * id is null or empty.
 */
package com.evlaza.max;

import android.text.TextUtils;

public class AdConfig {
    private String rewardedId;
    private String mrecId;
    private String interstitialId;
    private String bannerId;

    public AdConfig() {
    }

    /**
     * Parameter order is rewarded, interstitial, mrec, banner, which differs from the field order.
     */
    public AdConfig(String rewardedId, String interstitialId, String mrecId, String bannerId) {
        this.rewardedId = rewardedId;
        this.mrecId = mrecId;
        this.interstitialId = interstitialId;
        this.bannerId = bannerId;
    }

    String getRewardedId() {
        return rewardedId;
    }

    String getMrecId() {
        return mrecId;
    }

    String getInterstitialId() {
        return interstitialId;
    }

    String getBannerId() {
        return bannerId;
    }

    public boolean hasRewardedId() {
        return !TextUtils.isEmpty(rewardedId);
    }

    public boolean hasInterstitialId() {
        return !TextUtils.isEmpty(interstitialId);
    }
}
