/*
 * Listener notified with each non-null master key status change.
 */
package com.galdatec.key;

import com.galdatec.key.model.MasterKeyStatus;

import androidx.annotation.NonNull;

public interface MasterKeyStatusListener {

     void onStatusChanged(@NonNull MasterKeyStatus status);

}
