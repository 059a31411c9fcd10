/*
 * Empty final utility class declaring no members.
 */
package com.melranix.common.util;

public final class NoOpUtils {

}
