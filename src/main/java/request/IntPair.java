/*
 * Holds two mutable ints, first and second, with no behavior of its own.
 */
package request;

public class IntPair {
    public int first;
    public int second;
}
