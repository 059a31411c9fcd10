/*
 * Fixed set of sharing targets, each carrying a display label string that getChannel returns
 * unchanged.
 */
package com.melranix.widget.dialog.common;

import androidx.annotation.NonNull;

public enum ShareChannel {
    COMMUNITY("Community"),
    FACEBOOK("Facebook"),
    TWITTER("Twitter"),
    INSTAGRAM("Instagram"),
    MESSAGE("Message"),
    MAIL("Mail"),
    COPY_LINK("Copy Link"),
    MORE("More");

    @NonNull
    private final String channel;

    @NonNull
    public final String getChannel() {
        return this.channel;
    }

    private ShareChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Builds a new array on every call, listing all eight constants in declaration order, so one
     * caller can modify its array without affecting another's.
     */
    public static final ShareChannel[] allChannels() {
        return new ShareChannel[]{COMMUNITY, FACEBOOK, TWITTER, INSTAGRAM, MESSAGE, MAIL, COPY_LINK, MORE};
    }

}
