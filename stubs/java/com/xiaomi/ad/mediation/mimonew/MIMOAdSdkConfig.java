package com.xiaomi.ad.mediation.mimonew;

/** Stand-in for the Xiaomi ad-mediation SDK's init settings. */
public class MIMOAdSdkConfig {
    private boolean debug;
    private boolean staging;

    public boolean isDebug() {
        return debug;
    }

    public boolean isStaging() {
        return staging;
    }

    public static class Builder {
        private final MIMOAdSdkConfig config = new MIMOAdSdkConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            config.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return config;
        }
    }
}
