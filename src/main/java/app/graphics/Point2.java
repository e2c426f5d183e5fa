/*
 * A mutable integer point that reports its coordinates as doubles through AbstractPoint. It equals
 * another Point2 with the same x and y.
 */
package app.graphics;

import java.io.Serializable;

import geom.AbstractPoint;

/**
 * Simple point holder.
 */
public final class Point2 extends AbstractPoint implements Serializable {

    public int x = 0;
    public int y = 0;

    public Point2() {}

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final double getX() {
        return x;
    }

    @Override
    public final double getY() {
        return y;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Other AbstractPoint types never compare equal, even when their coordinates match.
        if (!(o instanceof Point2)) return false;
        Point2 other = (Point2) o;
        return other.x == x && other.y == y;
    }

    @Override
    public final String toString() {
        return Point2.class.getName() + "[x=" + x + ",y=" + y + "]";
    }
}
