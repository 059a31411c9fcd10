/*
 * Holds scan options, built through ScanConfigBuilder, whose applyTo copies every builder field
 * onto a config; build therefore returns a new config, and applyTo can overwrite an existing one.
 * BleScanner reads timeoutMillis, where 0 (the default) means no automatic stop, and
 * allowDuplicates, which it also updates on a config that is already built.
 */
package com.melranix.base.ble.sanner;

import java.util.UUID;

public class ScanConfig {

    private String name = null;
    private String[] deviceNames = null;
    /**
     * Milliseconds until BleScanner posts its stop task; only values above 0 schedule one.
     */
    private long timeoutMillis;
    private boolean allowDuplicates = true;
    private UUID[] serviceUuids = null;

    public String getName() {
        return name;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the array as given, so later changes to the caller's array show through here.
     */
    public void setDeviceNames(String[] deviceNames) {
        this.deviceNames = deviceNames;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setServiceUuids(UUID[] serviceUuids) {
        this.serviceUuids = serviceUuids;
    }

    public static class ScanConfigBuilder {
        private String name = null;
        private String[] deviceNames = null;
        private long timeoutMillis;
        private boolean allowDuplicates = true;
        private UUID[] serviceUuids = null;


        /**
         * Copies all five fields, nulls included, so a value left unset in the builder clears the
         * matching value in the config.
         */
        public void applyTo(ScanConfig config) {
            config.serviceUuids = serviceUuids;
            config.deviceNames = deviceNames;
            config.name = name;
            config.timeoutMillis = timeoutMillis;
            config.allowDuplicates = allowDuplicates;
        }

        public ScanConfig build() {
            ScanConfig config = new ScanConfig();
            applyTo(config);
            return config;
        }

        public ScanConfigBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Varargs: a call with no arguments stores an empty array, not null.
         */
        public ScanConfigBuilder setDeviceNames(String... deviceNames) {
            this.deviceNames = deviceNames;
            return this;
        }

        public ScanConfigBuilder setAllowDuplicates(boolean allowDuplicates) {
            this.allowDuplicates = allowDuplicates;
            return this;
        }

        public ScanConfigBuilder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public ScanConfigBuilder setServiceUuids(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }
    }

}
