/*
 * Builds exponent and log tables for a binary Galois field from a primitive polynomial and a size,
 * then multiplies elements by adding their logarithms. The shared instances are created once as
 * constants.
 */
package reedsolomon;

/**
 * <p>Arithmetic over a Galois field GF(size) defined by a given primitive polynomial.</p>
 *
 * <p>Elements are represented as an <code>int</code>; multiplication uses
 * precomputed exponent and logarithm tables.</p>
 */
public final class GaloisField {

  public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
  public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
  public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
  public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
  public static final GaloisField FIELD_256 = new GaloisField(0x011D, 256, 0);
  public static final GaloisField FIELD_256_ALT = new GaloisField(0x12D, 256, 1);

  public final GaloisPoly zeroPoly;

  public final int[] expTable;

  public final int[] logTable;

  public final int primitive;
  public final int size;
  public final int generatorBase;

  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;

    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = x << 1; // x = x * 2; we're assuming the generator alpha is 2
      // When the shifted value leaves the range 0..size-1, it is reduced by XOR with the primitive
      // polynomial and masked back into range.
      if (x >= size) {
        x = (x ^ primitive) & (size-1);
      }
    }
    // Only the first size-1 powers get a log entry; logTable[0] stays 0, which is why multiply
    // checks for zero first.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }

    zeroPoly = new GaloisPoly(this, new int[]{0});
    new GaloisPoly(this, new int[]{1});
  }

  @Override
  public String toString() {
    return new StringBuilder().append("GF(0x").append(Integer.toHexString(primitive)).append(',').append(size).append(')').toString();
  }

  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Both logs lie in 0..size-2, so the modulo keeps the sum inside the table; in FIELD_16, 2
    // times 2 gives logs 1 and 1, and expTable[2] is 4.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

}
