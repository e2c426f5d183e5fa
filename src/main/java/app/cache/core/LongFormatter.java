/*
 * Formats any Number as the decimal text of its longValue().
 */
package app.cache.core;

public final class LongFormatter extends ValueFormatter {
    @Override public final String format(Object value) { return String.valueOf(((Number) value).longValue()); }

    protected LongFormatter() { super(null, null); }
}
