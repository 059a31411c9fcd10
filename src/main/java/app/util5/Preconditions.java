/*
 * Static null check that throws NullPointerException with the given message, or returns the
 * argument unchanged so it can be used inline.
 */
package app.util5;

public final class Preconditions {

    public Preconditions() {
        // Any attempt to construct one fails at once.
        throw new AssertionError("No instances.");
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

}
