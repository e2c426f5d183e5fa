/*
 * Three display modes, each with a fixed integer id from 1 to 3 returned by getId.
 */
package app.util3;

public enum ShowMode {

    SHOW_ALWAYS(1),

    SHOW_ON_TOUCH(2),

    NOT_SHOW(3);

    private final int displayId;

    ShowMode(int displayId) {
        this.displayId = displayId;
    }

    public int getId() {
        return displayId;
    }
}
