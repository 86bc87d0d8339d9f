/*
 * A Builder fills one fresh VersionParams and returns that same object from build, not a copy.
 * Setters called after build therefore still change the built object, and each Builder yields a
 * single instance. The class is Serializable so it can ride in an intent extra, and its Class
 * fields serialize with it. showNotification starts true; every other field starts at false, 0 or
 * null.
 */
package com.brarotia.zhilincommunity.updata.core;

import android.app.Activity;
import android.app.Service;

import java.io.Serializable;

/**
 * Settings of one update check: the service that checks, the update text and the screen that
 * offers the update. Handed to the service inside the start intent.
 */
public class VersionParams implements Serializable {
    private String requestUrl;
    /**
     * AllenChecker.startVersionCheck builds its intent from this class, so it must be set before a
     * check starts.
     */
    private Class<? extends Service> service;
    private long pauseRequestTime;
    private String updateMsg;
    /**
     * When this is null, DemoService opens CustomVersionDialogActivity instead.
     */
    private Class<? extends Activity> customDownloadActivityClass;
    private boolean silentDownload;
    private boolean forceRedownload;
    private boolean showNotification = true;

    public Class<? extends Service> getService() {
        return service;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public Class<? extends Activity> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public static class Builder {
        /**
         * Every setter writes into this single instance and returns the builder for chaining.
         */
        private final VersionParams params = new VersionParams();

        /** Kept for the record only: the check reads the app's own server reply, not this URL. */
        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends Service> service) {
            params.service = service;
            return this;
        }

        public Builder setPauseRequestTime(long pauseRequestTime) {
            params.pauseRequestTime = pauseRequestTime;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends Activity> customDownloadActivityClass) {
            params.customDownloadActivityClass = customDownloadActivityClass;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        /**
         * This is the builder's own instance, so building twice returns the same object.
         */
        public VersionParams build() {
            return params;
        }
    }
}
