/*
 * Declares an empty final class with no fields or methods.
 */
package com.galdatec.key;

public final class KeyPlaceholder {
}
