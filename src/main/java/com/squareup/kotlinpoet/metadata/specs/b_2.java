package com.squareup.kotlinpoet.metadata.specs;

import kr.NonNull2;
import kr.Nullable2;

@ra.ApiMarker
public interface b_2 {
    /**
     * Takes a JVM name together with its metadata and answers a yes-or-no question about that
     * pair.
     */
    public boolean a(@NonNull2 com.squareup.kotlinpoet.c jvmName, @NonNull2 kotlinx.metadata.jvm.k_2 metadata);

    @NonNull2
    public dj.ClassMetadata b(@NonNull2 com.squareup.kotlinpoet.c jvmName);

    @NonNull2
    public e_2 c(@NonNull2 dj.ClassMetadata metadata, @NonNull2 com.squareup.kotlinpoet.c jvmName, @Nullable2 com.squareup.kotlinpoet.c parentName) throws IllegalAccessException;

    public boolean d(@NonNull2 com.squareup.kotlinpoet.c className);

    public boolean e();

    @NonNull2
    public f_2 f(@NonNull2 com.squareup.kotlinpoet.c jvmName, @NonNull2 String name) throws NoSuchFieldException;
}
