/*
 * Empty final class with no members or behaviour.
 */
package com.melranix.common.util;

final public class Placeholder {
}
