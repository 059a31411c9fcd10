package com.squareup.kotlinpoet.metadata.classinspectors;

import kr.NonNull2;
import kr.Nullable2;

public final class g_2 {
    @NonNull2
    public static final <T> f_2<T> a(@Nullable2 T value) {
        return new f_2<>(value);
    }
}
