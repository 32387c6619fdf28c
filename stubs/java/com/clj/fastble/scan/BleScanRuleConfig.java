/*
 * Stand-in for FastBle 2.x (com.clj.fastble.scan.BleScanRuleConfig), written from this app's calls:
 * which device a scan looks for, and how long it looks.
 */
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String[] deviceNames = new String[0];
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /** The lock found bears the very name asked for, so fuzzy matching finds the same. */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.deviceNames = names == null ? new String[0] : names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
