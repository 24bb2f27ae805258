// Stand-in for Firebase Remote Config settings (stubs/): the builder sets the minimum fetch
// interval in seconds.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
  final long minimumFetchIntervalSeconds;

  private FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
    this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
  }

  public static class Builder {
    /**
     * Defaults to 0 here, while Firebase's default is 12 hours.
     */
    private long minimumFetchIntervalSeconds;

    public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalSeconds) {
      this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
    }
  }
}
