/*
 * Holds two required classes and an optional third as one value key. The setters fill all three
 * fields at once, and equals and hashCode compare and hash the same three, so equal keys land in
 * the same hash bucket. The fields are public and mutable, so a key stored in a hash map must not
 * be reset while it is stored.
 */
package app.util4;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Util;
import androidx.annotation.Nullable;

/**
 * A key made of two or three classes.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all three fields null, so setTwoTypes or setThreeTypes must run before equals or
     * hashCode, which dereference first and second.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setTwoTypes(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        setThreeTypes(first, second, third);
    }

    public void setTwoTypes(@NonNull Class<?> first, @NonNull Class<?> second) {
        setThreeTypes(first, second, null);
    }

    public void setThreeTypes(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        if (!Util.bothNullOrEqual(third, that.third)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0, so a two-class key hashes exactly as if its third slot held the
        // hash 0.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
