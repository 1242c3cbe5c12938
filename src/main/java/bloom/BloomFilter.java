package bloom;

/**
 * A Bloom filter of size bits, each element marked by hashCount bit positions (bit i is
 * bits[i >> 3] & (1 << (i % 8))).
 */
public final class BloomFilter {
    public final byte[] bits;
    public final long size;
    public final int hashCount;

    public BloomFilter(byte[] bits, int hashCount) {
        this.bits = bits;
        this.size = bits.length * 8L;
        this.hashCount = hashCount;
    }

    /** The 32-bit hash as an unsigned number. */
    public static long hash(int value) {
        return value & 0xFFFFFFFFL;
    }
}
