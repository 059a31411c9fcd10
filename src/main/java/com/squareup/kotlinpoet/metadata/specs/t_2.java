/*
 * Declares an interface for looking up r0_2 values, either as a map keyed by integer index or one
 * at a time through get. The nested a_2 holds a singleton and one shared implementation b, whose
 * map comes from a1_2.z() and whose get rejects every index.
 */
package com.squareup.kotlinpoet.metadata.specs;

import com.squareup.kotlinpoet.r0_2;

import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.a1_2;
import androidx.annotation.NonNull;

public interface t_2 {
    @NonNull
    a_2 a = a_2.a;

    @NonNull
    Map<Integer, r0_2> a();

    @NonNull
    r0_2 get(int index);

    /**
     * Holds the shared instance that has no type parameters.
     */
    final class a_2 {
        public static final a_2 a = new a_2();

        @NonNull
        public static final t_2 b = new t_2() {
            @NonNull
            public final Map<Integer, r0_2> b = a1_2.z();

            @Override
            @NonNull
            public Map<Integer, r0_2> a() {
                return this.b;
            }

            @Override
            @NonNull
            public r0_2 get(int i) {
                // Throws for every index without consulting map b.
                throw new NoSuchElementException("No type parameters!");
            }
        };

        @NonNull
        public final t_2 a() {
            return b;
        }
    }
}
