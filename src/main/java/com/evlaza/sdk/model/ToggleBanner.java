package com.evlaza.sdk.model;

/**
 * A banner or MREC toggle from the game: {"channel":"…","status":1} shows it, status 0 hides it.
 */
public class ToggleBanner {
  private String channel;
  private int status;

  public String getChannel() {
    return channel;
  }

  /**
   * 1 shows the ad and 0 hides it. This class gives no meaning to other values.
   */
  public int getStatus() {
    return status;
  }
}
