/*
 * Four alignment choices: start, centre, end, or none.
 */
package pdf.fit;

public enum Alignment {
    START,
    CENTER,
    END,
    NONE
}
