/*
 * Takes byte arrays and reports back through a callback given bytes and a boolean, and can be
 * reset.
 */
package app.bytes;

import kotlin.Unit;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function2;

public interface GattWrapper {
    void process(@NonNull byte[] data, @NonNull Function2<? super byte[], ? super Boolean, Unit> callback);

    void reset();
}
