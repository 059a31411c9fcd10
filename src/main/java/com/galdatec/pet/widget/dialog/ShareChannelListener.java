/*
 * Callbacks for a share target: one receives the clicked view, the other does not.
 */
package com.galdatec.pet.widget.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public interface ShareChannelListener {
    void onChannelClick(@NonNull View view, @NonNull ShareChannel shareChannel);

    void onChannelSelected(@NonNull ShareChannel shareChannel);
}
