// Stand-in for the AppLovin MAX SDK configuration (stubs/): what the SDK hands over once it is
// initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
