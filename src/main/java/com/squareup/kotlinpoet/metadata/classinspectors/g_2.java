/*
 * The static factory a passes any value, null included, to a new f_2.
 */
package com.squareup.kotlinpoet.metadata.classinspectors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class g_2 {
    @NonNull
    public static final <T> f_2<T> a(@Nullable T value) {
        return new f_2<>(value);
    }
}
