/*
 * Callback contract with a click hook that receives the tapped View and the channel, and a
 * selection hook that receives only the channel.
 */
package com.melranix.widget.dialog.common;

import android.view.View;

import androidx.annotation.NonNull;

public interface ShareChannelListener {
    void onChannelClicked(@NonNull View view, @NonNull ShareChannel shareChannel);

    void onChannelSelected(@NonNull ShareChannel shareChannel);
}
