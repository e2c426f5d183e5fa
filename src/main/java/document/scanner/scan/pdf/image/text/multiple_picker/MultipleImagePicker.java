/*
 * Declares a final picker subclass of i_2 with only a no-argument constructor.
 */
package document.scanner.scan.pdf.image.text.multiple_picker;

import e.b.c.i_2;

import java.util.LinkedHashMap;

public final class MultipleImagePicker extends i_2 {
    public MultipleImagePicker() {
        new LinkedHashMap<>();
    }
}
