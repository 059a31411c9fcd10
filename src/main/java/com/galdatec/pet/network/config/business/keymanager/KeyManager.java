/*
 * Holds process-wide key state in static fields: a key index, an AES cipher starting from a PKCS7
 * default, and an RSA cipher. The instance methods read and write those statics, so every
 * KeyManager, INSTANCE included, sees the same values; reset rebuilds both ciphers but leaves
 * keyIndex unchanged.
 */
package com.galdatec.pet.network.config.business.keymanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class KeyManager {

    public static final int VERSION = 1;

    @NonNull
    public static final KeyManager INSTANCE = new KeyManager();

    public static int keyIndex = 1;

    @NonNull
    public static AesCipher keyConfig = AesCipher.Companion.getPKCS7_INSTANCE();

    @NonNull
    public static RsaCipher keyState = RsaCipher.Companion.create();

    @NonNull
    public final AesCipher getKeyConfig() {
        return keyConfig;
    }

    public final int getKeyIndex() {
        return keyIndex;
    }

    @NonNull
    public final RsaCipher getKeyState() {
        return keyState;
    }

    /**
     * init default instance
     */
    public final void reset() {
        keyState = RsaCipher.Companion.create();
        keyConfig = AesCipher.Companion.getPKCS7_INSTANCE();
    }

    public final void setKeyIndex(int index) {
        keyIndex = index;
    }

    public final void setKeys(@Nullable byte[] bArr, @Nullable byte[] bArr2) {
        // Both arrays must be present; if either is null the call does nothing and the previous
        // cipher stays in place.
        if ((bArr != null) && (bArr2 != null)) {
            keyConfig = new AesCipher(bArr, bArr2, "AES/CBC/PKCS7Padding");
        }
    }
}
