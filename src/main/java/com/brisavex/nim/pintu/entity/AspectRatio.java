package com.brisavex.nim.pintu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import app.pintu.core.Size2;

public class AspectRatio implements Comparable<AspectRatio>, Parcelable {

    private final int width;
    private final int height;
    /**
     * Two-level cache keyed by reduced width, then reduced height, so each distinct ratio has one
     * shared instance.
     */
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache = new SparseArrayCompat<>(16);

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            // Reads width then height, the same order writeToParcel writes them; going through
            // of() returns the cached instance.
            return AspectRatio.of(in.readInt(), in.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    private AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Creates an {@code AspectRatio} of the given pair of integers.
     *
     * @param width  Width of the new instance (e.g. 4)
     * @param height Height of the new instance (e.g. 3)
     * @return The instance of {@code AspectRatio} with ratio (width / height)
     */
    public static AspectRatio of(int width, int height) {
        // Both arguments zero makes gcd 0, and the divisions then throw ArithmeticException.
        int gcd = gcd(width, height);
        // Reducing first makes 8:6 and 4:3 share one cache key and one instance.
        width /= gcd;
        height /= gcd;
        SparseArrayCompat<AspectRatio> arrayWidth = cache.get(width);
        if (arrayWidth == null) {
            AspectRatio ratio = new AspectRatio(width, height);
            SparseArrayCompat<AspectRatio> arrayHeight = new SparseArrayCompat<>();
            arrayHeight.put(height, ratio);
            cache.put(width, arrayHeight);
            return ratio;
        } else {
            AspectRatio ratio = arrayWidth.get(height);
            if (ratio == null) {
                ratio = new AspectRatio(width, height);
                arrayWidth.put(height, ratio);
            }
            return ratio;
        }
    }

    /**
     * Parses the specified string as an aspect ratio.
     *
     * @param text A string representation of an aspect ratio, where width and height are separated
     *             by a colon (e.g. 4:3, 16:9)
     * @return The instance of {@code AspectRatio} with ratio (width / height)
     * @throws IllegalArgumentException when an invalid string is passed.
     */
    public static AspectRatio parse(String text) {
        // Only the first colon splits the string, so "16:9:1" leaves "9:1" as the height, which
        // fails to parse.
        int position = text.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + text);
        }
        try {
            int width = Integer.parseInt(text.substring(0, position));
            int height = Integer.parseInt(text.substring(position + 1));
            return of(width, height);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + text, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            // Fields are always stored reduced by of(), so equal ratios have equal fields.
            return width == ratio.width && height == ratio.height;
        }
        return false;
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }

    @Override
    public int hashCode() {
        // Rotates width by half the int size before XOR with height, e.g. 4:3 gives 0x00040000 ^ 3
        // = 0x00040003.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        // Non-equal ratios are ordered by their float value, larger ratio first being greater.
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * @return The inverse of this {@code AspectRatio}.
     */
    public AspectRatio inverse() {
        //noinspection SuspiciousNameCombination
        return of(height, width);
    }

    /**
     * Returns the {@code float} value that results from dividing
     * {@link #getWidth()} by {@link #getHeight()}.
     */
    public float toFloat() {
        return (float) width / (float) height;
    }

    /**
     * @param size Size in pixels
     * @return {@code true} if {@code size} has the same aspect ratio as this {@code AspectRatio}.
     */
    public boolean matches(Size2 size) {
        // Reduces the size the same way of() does, so 1920x1080 matches 16:9.
        int gcd = gcd(size.getWidth(), size.getHeight());
        int x = size.getWidth() / gcd;
        int y = size.getHeight() / gcd;
        return width == x && height == y;
    }

    /**
     * Calculate greatest common divisor using the Euclidean algorithm.
     *
     * @param a First integer
     * @param b Second integer
     * @return GCD of a and b
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int temp = b;
            // Ends when b reaches 0; gcd(8, 6) goes 8,6 -> 6,2 -> 2,0 and returns 2.
            b = a % b; // % is remainder
            a = temp;
        }
        return a;
    }

}
