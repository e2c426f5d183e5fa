/*
 * Drives the language screen as a user would: tap the French row's radio button, press Done, then
 * let the delayed action run. It checks that the choice is saved, made the default Locale and
 * followed by a fresh main screen, and that a second instance of the screen reads the choice back.
 * Rows are reached through view holders, so the list must be laid out first.
 */
package document.scanner.scan.pdf.image.text.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import app.prefs.LocaleHelper;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.LanguageActivity;
import document.scanner.scan.pdf.image.text.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageTest {

    /**
     * Measuring and laying out by hand makes the RecyclerView bind its rows; without a layout
     * pass, findViewHolderForAdapterPosition returns null. The 2000 px height leaves room for the
     * third row.
     */
    private static RecyclerView list(LanguageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_language);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void theChosenLanguageIsStoredAppliedAndTheMainScreenRestarts() {
        LanguageActivity screen = Robolectric.setupActivity(LanguageActivity.class);
        // Français, the third row, tapped on its radio button.
        list(screen).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.radioLangSelecter).performClick();
        screen.findViewById(R.id.tvOkay).performClick();
        // Done runs its action after a 10 ms delay on the main dispatcher.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertEquals("fr", LocaleHelper.getLanguage(screen));
        assertEquals("fr", Locale.getDefault().getLanguage());
        // Takes the oldest started intent that has not yet been read, so this is the one started
        // by Done.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("source_language_activity", false));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // Reopened, the list checks the stored language, the one the splash's first-run choice also stores.
        LanguageActivity reopened = Robolectric.setupActivity(LanguageActivity.class);
        // Runs any work the new screen posted to the main thread before its rows are read.
        ShadowLooper.idleMainLooper();
        // The string is read through the new activity, so the French text shows the stored locale
        // reaches its resources.
        assertEquals("Langue", reopened.getString(R.string.language_title));
        RadioButton french = list(reopened).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.radioLangSelecter);
        assertTrue(french.isChecked());
    }
}
