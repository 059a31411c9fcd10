package com.galdatec.pet.widget.dialog;

import android.view.View;

import annotations.NonNull2;

public interface ShareChannelListener {
    /**
     * onChannelClick also passes the clicked view. onChannelSelected passes only the channel.
     */
    void onChannelClick(@NonNull2 View view, @NonNull2 ShareChannel shareChannel);

    void onChannelSelected(@NonNull2 ShareChannel shareChannel);
}
