/*
 * Declares an interface marked with ra.ApiMarker whose methods take kotlinpoet c names. a and d
 * return booleans, and b returns class metadata for a name. c builds an e_2 from metadata, a name
 * and a nullable parent name, and may throw IllegalAccessException. f takes a name and a string
 * and may throw NoSuchFieldException.
 */
package com.squareup.kotlinpoet.metadata.specs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@ra.ApiMarker
public interface b_2 {
    public boolean a(@NonNull com.squareup.kotlinpoet.c jvmName, @NonNull kotlinx.metadata.jvm.k_2 metadata);

    @NonNull
    public dj.ClassMetadata b(@NonNull com.squareup.kotlinpoet.c jvmName);

    @NonNull
    public e_2 c(@NonNull dj.ClassMetadata metadata, @NonNull com.squareup.kotlinpoet.c jvmName, @Nullable com.squareup.kotlinpoet.c parentName) throws IllegalAccessException;

    public boolean d(@NonNull com.squareup.kotlinpoet.c className);

    public boolean e();

    @NonNull
    public f_2 f(@NonNull com.squareup.kotlinpoet.c jvmName, @NonNull String name) throws NoSuchFieldException;
}
