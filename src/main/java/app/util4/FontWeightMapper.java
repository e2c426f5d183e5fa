/*
 * Maps each FontWeightType constant to the FontWeight with the same name.
 */
package app.util4;

import app.model.FontWeightType;
import fonts.FontWeight;
import stdlib.NoWhenBranchMatchedException;

public final class FontWeightMapper {
    public static final FontWeight toFontWeight(FontWeightType fontWeightType) {
        FontWeight fontWeight;
        // A null argument throws NullPointerException at the switch. Any constant beyond these
        // four reaches default and throws NoWhenBranchMatchedException.
        switch (fontWeightType) {
            case LIGHT: {
                fontWeight = FontWeight.LIGHT;
                break;
            }
            case MEDIUM: {
                fontWeight = FontWeight.MEDIUM;
                break;
            }
            case BOLD: {
                fontWeight = FontWeight.BOLD;
                break;
            }
            case REGULAR: {
                fontWeight = FontWeight.REGULAR;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return fontWeight;
    }
}
