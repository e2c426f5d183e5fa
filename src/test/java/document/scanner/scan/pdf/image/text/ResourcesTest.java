/*
 * Inflates the delete dialog's layout under Robolectric and checks two things: that it has a close
 * button, and that its delete button reads the delete string. This shows the layout's ids and
 * strings resolve.
 */
package document.scanner.scan.pdf.image.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void deleteDialogLayoutInflatesFromTheLinkedResources() {
        Application app = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(app).inflate(R.layout.dialogue_delete, null);
        assertNotNull(view.findViewById(R.id.btnClose));
        assertEquals(app.getString(R.string.delete), ((Button) view.findViewById(R.id.deleteItem)).getText().toString());
    }
}
