/*
 * Holds four values of any types in public final fields, with Object's identity equals and
 * hashCode.
 */
package tuples;

/** Four values kept together. */
public final class Quadruple<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
