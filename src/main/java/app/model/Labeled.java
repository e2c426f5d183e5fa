/*
 * Declares one accessor that returns a text label for any implementing type.
 */
package app.model;

public interface Labeled {

    String getLabel();
}
