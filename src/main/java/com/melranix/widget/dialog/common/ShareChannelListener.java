package com.melranix.widget.dialog.common;

import android.view.View;

import kr.NonNull2;

/**
 * Receives clicks and selections of share channels.
 */
public interface ShareChannelListener {
    void onChannelClicked(@NonNull2 View view, @NonNull2 ShareChannel shareChannel);

    void onChannelSelected(@NonNull2 ShareChannel shareChannel);
}
