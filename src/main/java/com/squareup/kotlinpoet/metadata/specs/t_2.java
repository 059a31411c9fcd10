package com.squareup.kotlinpoet.metadata.specs;

import com.squareup.kotlinpoet.r0_2;

import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.a1_2;
import kr.NonNull2;

public interface t_2 {
    @NonNull2
    a_2 a = a_2.a;

    @NonNull2
    Map<Integer, r0_2> a();

    @NonNull2
    r0_2 get(int index);

    /**
     * Holds the shared instance that has no type parameters.
     */
    final class a_2 {
        public static final a_2 a = new a_2();

        @NonNull2
        public static final t_2 b = new t_2() {
            @NonNull2
            public final Map<Integer, r0_2> b = a1_2.z();

            @Override
            @NonNull2
            public Map<Integer, r0_2> a() {
                return this.b;
            }

            @Override
            @NonNull2
            public r0_2 get(int i) {
                throw new NoSuchElementException("No type parameters!");
            }
        };

        @NonNull2
        public final t_2 a() {
            return b;
        }
    }
}
