/*
 * Callback receiving a master key byte array, which may be null, along with its non-null status.
 */
package com.galdatec.key;

import com.galdatec.key.model.MasterKeyStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MasterKeyCallback {

    void onMasterKeyReceived(@Nullable byte[] masterKey, @NonNull MasterKeyStatus status);

}
