/*
 * Runs the image-import path from MainActivity. openImagePicker starts NaraePickerActivity for
 * result; the test builds that activity from the started intent, taps three of the four images,
 * presses import and hands the picker's result back to MainActivity. It then waits until
 * MainActivity starts CropingModifiedActivity and checks the copies held by ScanSessionHolder.
 * stop resets AppState and clears the ScanSessionHolder, SelectedItem and PickerSet singletons
 * after the test.
 */
package document.scanner.scan.pdf.image.text.picker;

import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.prefs.ScanSessionHolder;
import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity;
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet;
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem;

/** Images picked from the main screen are copied into the app and go on to the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class PickedImagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() throws Exception {
        AppState.reset();
        ScanSessionHolder.INSTANCE.setFiles(null);
        SelectedItem.INSTANCE.clear();
        PickerSet.INSTANCE.clearPickerSet();
    }

    @Test
    public void eachPickedImageIsCopiedIntoTheAppAndCropped() throws Exception {
        // The fake store is installed before MainActivity is built, so the picker's MediaStore
        // queries reach it.
        FakeMediaStore store = FakeMediaStore.install();
        File dcim = new File(app.getCacheDir(), "DCIM");
        // Modification times of 1,000,000 ms times 1 to 4 make p3 the newest image and p0 the
        // oldest.
        for (int i = 0; i < 4; i++) store.addImage(dcim, "p" + i + ".png", "Camera", 1_000_000L * (i + 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openImagePicker();
        Intent pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<NaraePickerActivity> c = Robolectric.buildActivity(NaraePickerActivity.class, pickerIntent).setup();
        NaraePickerActivity picker = c.get();
        RecyclerView grid = picker.findViewById(R.id.fragmentContainer).findViewById(R.id.recyclerView);
        // Waits for all four items and for a laid-out holder at position 2, because the taps below
        // need views at positions 0 to 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        picker.findViewById(R.id.btnImport).performClick();
        // Hands the picker's result intent back to MainActivity as the answer to the intent that
        // started it.
        shadowOf(main).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        c.pause().stop().destroy();

        // A one-element array lets the lambda keep what it finds. Each
        // getNextStartedActivityForResult call takes the next started intent off the queue, so
        // once one is found the short-circuit stops further calls.
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        waitFor(() -> crop[0] != null || (crop[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(CropingModifiedActivity.class.getName(), crop[0].intent.getComponent().getClassName());
        assertEquals(1231, crop[0].requestCode);
        // ScanSessionHolder holds the copied files in the order they were picked.
        List<File> copies = ScanSessionHolder.INSTANCE.getFiles();
        assertEquals(3, copies.size());
        for (int i = 0; i < 3; i++) {
            File copy = copies.get(i);
            // Each copy must lie directly in the app's files directory, not in DCIM.
            assertEquals(app.getFilesDir(), copy.getParentFile());
            // Newest first: the copies hold p3, p2, p1.
            assertArrayEquals(Files.readAllBytes(new File(dcim, "p" + (3 - i) + ".png").toPath()),
                    Files.readAllBytes(copy.toPath()));
        }
    }
}
