/*
 * Holds a grid of byte cells stored row by row as bits[y][x], width cells across and height rows
 * down; get and set take x before y but index the row first.
 */
package bitmatrix;

public final class BitMatrix {

    public final byte[][] bits;

    public BitMatrix(int width, int height) {
        // Rows are allocated first; an x or y outside the bounds throws
        // ArrayIndexOutOfBoundsException.
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final int width;
    public final int height;

    // Renders one line per row: " 0" for 0, " 1" for 1 and two spaces for any
    // other value.
    @Override
    public final String toString() {
        // Initial capacity is two characters per cell plus two; the newlines may make the builder
        // grow.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] bitsY = bits[y];
            for (int x = 0; x < width; x++) {
                switch (bitsY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public final byte get(int x, int y) {
        return bits[y][x];
    }

    public final void set(int x, int y, int value) {
        // The value is cut to its low byte, so 257 is stored as 1 and 255 as -1.
        bits[y][x] = (byte) value;
    }

    public final void setBoolean(int x, int y, boolean value) {
        bits[y][x] = (byte) (value ? 1 : 0);
    }
}
