/*
 * Declares an interface that exposes a ClassMetadata, maps from property and function metadata to
 * s_2 and r_2 values, and a collection of annotations.
 */
package com.squareup.kotlinpoet.metadata.specs;

import dj.ClassMetadata;
import dj.FunctionMetadata;
import dj.PropertyMetadata;

import java.util.Collection;
import java.util.Map;

import androidx.annotation.NonNull;

@ra.ApiMarker
public interface e_2 {
    @NonNull
    public ClassMetadata j();

    @NonNull
    public Map<PropertyMetadata, s_2> a();

    @NonNull
    public Map<FunctionMetadata, r_2> i();

    @NonNull
    public Collection<com.squareup.kotlinpoet.b_2> getAnnotations();
}
