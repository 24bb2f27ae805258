package com.evlaza.max;

/**
 * Adds the reward hook that RewardedManager calls when MAX grants the reward.
 */
public abstract class RewardCallback extends AdCallback {
    public abstract void onRewarded();
}
