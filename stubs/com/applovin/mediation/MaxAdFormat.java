// Stand-in for the AppLovin MAX ad formats (stubs/): the two ad view formats the app builds.
package com.applovin.mediation;

public enum MaxAdFormat {
  BANNER, MREC
}
