package com.melranix.common.util;

import ef.i0_2;

/**
 * Pairs a converter with the callback it serves.
 */
public class TypeConverterHolder {
    public jf.c converter;
    public i0_2 callback;

    public <T> TypeConverterHolder(i0_2<T> callback, jf.c converter) {
        this.converter = converter;
        this.callback = callback;
    }

}
