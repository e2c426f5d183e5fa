/*
 * Three fit choices: width, height, or both.
 */
package pdf.fit;

public enum FitMode {
    WIDTH,
    HEIGHT,
    BOTH
}
