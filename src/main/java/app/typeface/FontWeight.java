/*
 * Maps each weight constant to the matching Typeface getter of a TypefaceSet.
 */
package app.typeface;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public enum FontWeight
{
	REGULAR, MEDIUM, BOLD, LIGHT;

	public Typeface getTypeface(@NonNull TypefaceSet set)
	{
		switch(this)
		{
			case BOLD:
				return set.getBold();
			case LIGHT:
				return set.getLight();
			case MEDIUM:
				return set.getMedium();
			// REGULAR and any unmatched constant fall back to the regular typeface.
			default:
			case REGULAR:
				return set.getRegular();
		}
	}
}
