/*
 * Packs a color into one int, with alpha, red, green and blue bytes from high to low. It is built
 * from 0–255 integer channels or 0–1 float channels, and is compared and hashed by that int alone.
 * Both constructors reject channels outside the byte range.
 */
package app.graphics;

import java.io.Serializable;

import messages.Messages;

/**
 * Color with alpha channel support.
 */
public class ArgbColor implements Serializable {

    public final int rgb;

    public static final ArgbColor WHITE = new ArgbColor(255, 255, 255);
    public static final ArgbColor BLACK;

    // Further predefined colors are constructed but not kept
    static {
        new ArgbColor(192, 192, 192);
        new ArgbColor(128, 128, 128);
        new ArgbColor(64, 64, 64);
        BLACK = new ArgbColor(0, 0, 0);
        new ArgbColor(255, 0, 0);
        new ArgbColor(255, 175, 175);
        new ArgbColor(255, 200, 0);
        new ArgbColor(255, 255, 0);
        new ArgbColor(0, 255, 0);
        new ArgbColor(255, 0, 255);
        new ArgbColor(0, 255, 255);
        new ArgbColor(0, 0, 255);
    }

    public ArgbColor(int r, int g, int b) {
        // (0xFF & v) != v holds for any value below 0 or above 255; for example 256 & 0xFF is 0,
        // so such a channel throws.
        if ((0xFF & r) != r ||
                (0xFF & g) != g ||
                (0xFF & b) != b) {
            throw new IllegalArgumentException(Messages.get("awt.109"));
        }
        // Alpha is forced to 0xFF here, so white (255, 255, 255) packs to 0xFFFFFFFF, which is -1
        // as an int.
        rgb = 0xFF000000 | (r << 16) | (g << 8) | (b << 0);
    }

    public ArgbColor(float r, float g, float b, float a) {
        // Round to the nearest value instead of truncating
        int ir1 = (int) (r * 255f + 0.5);
        int ir2 = (int) (g * 255f + 0.5);
        int ir3 = (int) (b * 255f + 0.5);
        int ir4 = (int) (a * 255f + 0.5);

        // The check runs on the rounded values, so 1.0f gives (int) 255.5 = 255 and passes, while
        // values clearly below 0 or above 1 round out of range and throw.
        if ((0xFF & ir1) != ir1 ||
                (0xFF & ir2) != ir2 ||
                (0xFF & ir3) != ir3 ||
                (0xFF & ir4) != ir4) {
            throw new IllegalArgumentException(Messages.get("awt.109"));
        }

        // Alpha comes from the fourth argument here; a = 0.5f gives (int) 128.0 = 128 in the top
        // byte.
        rgb = (ir4 << 24) | (ir1 << 16) | (ir2 << 8) | (ir3 << 0);
    }

    public final int getRed() {
        return (rgb >> 16) & 0xFF;
    }

    public final int getGreen() {
        return (rgb >> 8) & 0xFF;
    }

    public final int getAlpha() {
        // The & 0xFF removes the sign bits that >> copies in when alpha is 128 or more.
        return (rgb >> 24) & 0xFF;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArgbColor && ((ArgbColor) other).rgb == this.rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public final String toString() {
        // Blue is read directly from the low byte of rgb.
        return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b="  + (rgb & 0xFF) + "]";
    }
}
