/*
 * Immutable width and height pair. Equality compares both dimensions, while ordering compares only
 * areas, so equal-area sizes of different shape order as equal.
 */
package app.pintu.core;

import androidx.annotation.NonNull;

public class Size2 implements Comparable<Size2> {
    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 size = (Size2) o;
            return width == size.width && height == size.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the 16-bit halves of width and then XORs in height. For example, 16x9 gives
        // 1048585 and 9x16 gives 589840, so transposed sizes hash apart.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int compareTo(@NonNull Size2 another) {
        // Negative when this area is smaller; for example, 4x3 against 2x2 gives 12 - 4 = 8.
        return width * height - another.width * another.height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
