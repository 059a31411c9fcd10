package com.squareup.kotlinpoet.metadata.specs;

import dj.ClassMetadata;
import dj.FunctionMetadata;
import dj.PropertyMetadata;

import java.util.Collection;
import java.util.Map;

import kr.NonNull2;

@ra.ApiMarker
public interface e_2 {
    @NonNull2
    public ClassMetadata j();

    @NonNull2
    public Map<PropertyMetadata, s_2> a();

    @NonNull2
    public Map<FunctionMetadata, r_2> i();

    @NonNull2
    public Collection<com.squareup.kotlinpoet.b_2> getAnnotations();
}
