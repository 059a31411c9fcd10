/*
 * Share targets, each holding a display label string returned by getChannel; getAll returns a new
 * array in declaration order on every call.
 */
package com.galdatec.pet.widget.dialog;

import androidx.annotation.NonNull;

public enum ShareChannel {
    FACEBOOK("Facebook"),

    TWITTER("Twitter"),

    INSTAGRAM("Instagram"),

    MESSAGE("Message"),

    MAIL("Mail"),

    MORE("More");

    @NonNull
    private final String channel;

    ShareChannel(String channel) {
        this.channel = channel;
    }

    public static final ShareChannel[] getAll() {
        return new ShareChannel[]{FACEBOOK, TWITTER, INSTAGRAM, MESSAGE, MAIL, MORE};
    }

    @NonNull
    public final String getChannel() {
        return this.channel;
    }
}
