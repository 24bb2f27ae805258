package com.evlaza.sdk.model;

/**
 * A full-screen ad request from the game, {"channel":"…"}, and the answer sent back with status 1
 * when rewarded and 0 otherwise.
 */
public class ShowVideo {
  private String channel;
  private int status;

  /**
   * Builds the answer to the game. Status is 1 for rewarded and 0 otherwise.
   */
  public ShowVideo(String channel, int status) {
    this.channel = channel;
    this.status = status;
  }

  public String getChannel() {
    return channel;
  }
}
