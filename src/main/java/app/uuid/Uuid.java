/*
 * An immutable 128-bit identifier stored as two longs. It is compared and hashed by both halves
 * and printed in the 8-4-4-4-12 hyphenated hex form, using UuidCodec to write the digits.
 */
package app.uuid;

import java.io.Serializable;

import text.Charsets;

public final class Uuid implements Serializable {
    public static final Uuid NIL = new Uuid(0L, 0L);
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Uuid)) {
            return false;
        } else {
            Uuid uuid = (Uuid) other;
            return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
        }
    }

    @Override
    public final int hashCode() {
        // Folding the xor of both halves into 32 bits follows the same formula as
        // java.util.UUID.hashCode.
        long bits = this.mostSigBits ^ this.leastSigBits;
        return (int) bits ^ (int) (bits >> 32);
    }

    @Override
    public final String toString() {
        // 45 is '-'
        byte[] bytes = new byte[36];
        // The groups are filled right to left: the low 6 bytes of leastSigBits fill positions
        // 24–35 and its top 2 bytes fill 19–22. mostSigBits then fills 14–17, 9–12 and 0–7, with
        // hyphens at 8, 13, 18 and 23.
        long bits = this.leastSigBits;
        UuidCodec.writeLongHex(bits, bytes, 24, 6);
        bytes[23] = 45;
        UuidCodec.writeLongHex(bits >>> 48, bytes, 19, 2);
        bytes[18] = 45;
        bits = this.mostSigBits;
        UuidCodec.writeLongHex(bits, bytes, 14, 2);
        bytes[13] = 45;
        UuidCodec.writeLongHex(bits >>> 16, bytes, 9, 2);
        bytes[8] = 45;
        UuidCodec.writeLongHex(bits >>> 32, bytes, 0, 4);
        return new String(bytes, Charsets.TEXT);
    }
}
