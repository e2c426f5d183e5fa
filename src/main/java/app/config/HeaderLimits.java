/*
 * Holds two fixed header limits, a maximum line length and a maximum header count. A shared
 * DEFAULT instance is built once from the starting values of an untouched Builder.
 */
package app.config;

/**
 * The HTTP Headers configuration.
 */
public final class HeaderLimits implements Cloneable {

    /**
     * Default header limits.
     */
    public static final HeaderLimits DEFAULT;

    /**
     * Maximum line length.
     */
    public final int maxLineLength;
    /**
     * Maximum header count.
     */
    public final int maxHeaderCount;

    static {
        // A fresh Builder starts both limits at -1, so DEFAULT carries -1 for each.
        Builder builder = new Builder();
        DEFAULT = new HeaderLimits(builder.maxLineLength, builder.maxHeaderCount);
    }

    public HeaderLimits(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Both fields are final ints, so the shallow copy from Object.clone gives an equal object
        // that shares nothing mutable.
        return (HeaderLimits) super.clone();
    }

    @Override
    public final String toString() {
        return "[maxLineLength=" + maxLineLength + ", maxHeaderCount=" + maxHeaderCount + "]";
    }

    /**
     * Configuration builder
     */
    public static final class Builder {

        /**
         * Maximum line length.
         */
        public int maxLineLength = -1;

        /**
         * Maximum header count.
         */
        public int maxHeaderCount = -1;

    }
}
