/*
 * A mutable integer width and height pair, compared and hashed by both values.
 */
package app.graphics;

import java.io.Serializable;

import geom.AbstractSize;

import hashing.HashCodeBuilder;

/**
 * Simple size holder.
 */
public final class Size2 extends AbstractSize implements Serializable {

    public int width;
    public int height;

    public Size2() {
        this(0, 0);
    }

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Size2)) return false;
        Size2 other = (Size2) o;
        return other.width == width && other.height == height;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // The hash takes a fresh builder's starting value h and computes (h * 31 + width) * 31 +
        // height; for example, width 2 and height 3 give (h * 31 + 2) * 31 + 3.
        return builder.hash = (builder.hash * 31 + width) * 31 + height;
    }

    @Override
    public final String toString() {
        return Size2.class.getName() + "[width=" + width + ",height=" + height + "]";
    }
}
