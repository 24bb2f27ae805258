// Stand-in for the AppLovin MAX reward (stubs/): what a rewarded ad gives the user.
package com.applovin.mediation;

public interface MaxReward {
}
