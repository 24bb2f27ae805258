/*
 * Lets callers pass the SDK's own initialization listener type to MaxManager.initialize.
 */
package com.evlaza.max;

import com.applovin.sdk.AppLovinSdk;

public interface InitListener extends AppLovinSdk.SdkInitializationListener {
}
