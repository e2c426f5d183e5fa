/*
 * Byte-level helpers for Uuid: reading eight bytes as a big-endian long, and writing a long's low
 * bytes as hex characters into a byte array.
 */
package app.uuid;

import base.UuidSupport;

import text.HexDigits;

public class UuidCodec extends UuidSupport {
    public static final long readLongBigEndian(int offset, byte[] bytes) {
        long value = (bytes[offset + 0] & 0xffL) << 56 | (bytes[offset + 1] & 0xffL) << 48 | (bytes[offset + 2] & 0xffL) << 40
                | (bytes[offset + 3] & 0xffL) << 32 | (bytes[offset + 4] & 0xffL) << 24 | (bytes[offset + 5] & 0xffL) << 16
                | (bytes[offset + 6] & 0xffL) << 8;
        // Masking each byte with 0xffL stops sign extension; for example, a last byte of 0xFF adds
        // 255, not -1.
        return bytes[offset + 7] & 0xffL | value;
    }

    public static final void writeLongHex(long value, byte[] dst, int offset, int byteCount) {
        // Writing starts at offset + 2 * byteCount and moves left, so the lowest byte fills the
        // rightmost two slots. Each table entry gives two characters: its low 8 bits go right and
        // the next 8 bits go left.
        int index = byteCount * 2 + offset;

        for (int i = 0; i < byteCount; i++) {
            int hex = HexDigits.BYTE_TO_HEX[(int) (0xffL & value)];
            index--;
            dst[index] = (byte) hex;
            index--;
            dst[index] = (byte) (hex >> 8);
            // The shift is arithmetic, but only byteCount bytes are ever read, so the copied sign
            // bits never reach the output.
            value >>= 8;
        }
    }
}
