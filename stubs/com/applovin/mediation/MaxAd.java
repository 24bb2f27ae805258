// Stand-in for the AppLovin MAX ad (stubs/): the ad that a listener is told about.
package com.applovin.mediation;

public interface MaxAd {
  String getAdUnitId();
}
