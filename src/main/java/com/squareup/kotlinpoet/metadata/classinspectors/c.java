/*
 * Declares an empty final class with no fields or methods.
 */
package com.squareup.kotlinpoet.metadata.classinspectors;

public final class c {
}
