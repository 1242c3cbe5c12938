package reedsolomon;

/** A polynomial over a GaloisField, its coefficients from the highest power down. */
public final class GaloisPoly {
    public GaloisPoly(GaloisField field, int[] coefficients) {
    }
}
