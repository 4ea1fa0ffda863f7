package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Firebase Remote Config SDK's settings (no network here): it carries nothing, since the
 * stand-in config does not fetch and so has no use for the minimum fetch interval.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /**
         * Ignores the interval, which the SDK keeps in the built settings.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
