/*
 * Tests NaraePickerActivity as PickerLauncher starts it from a bare FragmentActivity host, over
 * five FakeMediaStore images in two buckets. launch records each ActivityController so close can
 * tear it down, captures the intent the host started, and builds the picker from it. The callback
 * passed to launchPicker adds path lists that arrive with code 1 to picked. The tests cover the
 * newest-first grid and folder view, the pick limit, the preview, and an import in which one
 * selected file has been removed.
 */
package document.scanner.scan.pdf.image.text.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.picker.PickerLauncher;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity;
import document.scanner.scan.pdf.image.text.photopicker.item.PickerSettingItem;
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet;
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem;

/** The photo picker over the device's images (MediaStore rows), started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {
    /**
     * Holds the host and picker controllers of each launch, so close can pause, stop and destroy
     * them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Each entry is one path list passed to the launcher callback with code 1.
     */
    private final List<ArrayList<String>> picked = new ArrayList<>();
    private FragmentActivity host;
    private Intent pickerIntent;
    /**
     * ids[i] is the MediaStore id of img<i>.png.
     */
    private final long[] ids = new long[5];

    @Before
    public void images() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        long now = System.currentTimeMillis();
        // Newest: ids[4] (Trips), then 3 (Trips), 2, 1, 0 (Camera).
        for (int i = 0; i < 5; i++) {
            // Images 0 to 2 go to Camera and images 3 and 4 go to Trips, so the folder view shows
            // two buckets and Trips holds 2 images.
            String bucket = i < 3 ? "Camera" : "Trips";
            // Image i is (5 - i) minutes older than now: i = 0 is 5 minutes back and i = 4 is 1
            // minute back.
            ids[i] = store.addImage(new File(root, bucket), "img" + i + ".png", bucket, now - (5 - i) * 60_000L);
        }
    }

    @After
    public void close() {
        // Tears down every controller created by launch, in the order they were created.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        SelectedItem.INSTANCE.clear();
        PickerSet.INSTANCE.clearPickerSet();
    }

    private NaraePickerActivity launch(int limit) {
        ActivityController<FragmentActivity> h = Robolectric.buildActivity(FragmentActivity.class).setup();
        controllers.add(h);
        host = h.get();
        PickerSettingItem setting = new PickerSettingItem();
        setting.setPickLimit(limit);
        // Only result code 1 records the paths, so an empty or cancelled pick leaves picked
        // unchanged.
        PickerLauncher.INSTANCE.launchPicker(host, setting, (code, paths) -> {
            if (code == 1) picked.add(paths);
        });
        // launchPicker starts the picker for result from the host. Robolectric does not start that
        // activity, so the test takes the intent and builds the picker from it.
        pickerIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<NaraePickerActivity> p = Robolectric.buildActivity(NaraePickerActivity.class, pickerIntent).setup();
        controllers.add(p);
        return p.get();
    }

    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 20 ms on both SystemClock,
     * which under Robolectric moves its clock, and the real clock. This lets both delayed looper
     * tasks and background threads progress. It fails with assertTrue if the condition still does
     * not hold after a final idle.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Looks the grid up on every call, because switching between images and folders replaces the
     * view inside the fragment container.
     */
    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.fragmentContainer).findViewById(R.id.recyclerView);
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the content URI the picker reports for the image row with this id.
     */
    private static String uri(long id) {
        return "content://media/external/images/media/" + id;
    }

    @Test
    public void listsImagesNewestFirstAndByFolder() throws Exception {
        NaraePickerActivity picker = launch(100);
        waitFor(() -> grid(picker).getAdapter().getItemCount() == 5);
        tap(grid(picker), 0);
        // Position 0 is the newest image, ids[4], and the counter then reads "(1)".
        assertEquals(uri(ids[4]), SelectedItem.INSTANCE.getImageList().get(0));
        assertEquals("(1)", ((TextView) picker.findViewById(R.id.txtCount)).getText().toString());

        picker.findViewById(R.id.btnFolders).performClick();
        // Waits for the folder list to show two folders, with a laid-out holder at position 1.
        waitFor(() -> grid(picker).getAdapter() != null && grid(picker).getAdapter().getItemCount() == 2
                && grid(picker).findViewHolderForAdapterPosition(1) != null);
        RecyclerView folders = grid(picker);
        // Folder order is not assumed; Trips' position is found by reading the name shown at
        // position 0.
        int trips = ((TextView) folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtName))
                .getText().toString().equals("Trips") ? 0 : 1;
        // Trips holds images 3 and 4, so its count reads "2".
        assertEquals("2", ((TextView) folders.findViewHolderForAdapterPosition(trips).itemView
                .findViewById(R.id.tvItmesCount)).getText().toString());
        tap(folders, trips);
        // Opening a folder replaces the grid, so this waits for a different recycler view showing
        // Trips' two images.
        waitFor(() -> grid(picker) != folders && grid(picker).getAdapter().getItemCount() == 2);
        assertEquals("Trips", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());

        // Turned (recreated) on a folder's images, back still returns to the folders.
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        // recreate destroys and rebuilds the activity as a configuration change does, so the new
        // instance must be fetched from the controller.
        controller.recreate();
        NaraePickerActivity turned = (NaraePickerActivity) controller.get();
        turned.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from a folder's images must bring back the fragment tagged "Folder" rather than
        // finish the picker.
        assertTrue(!turned.isFinishing() && turned.getSupportFragmentManager().findFragmentByTag("Folder") != null);
    }

    @Test
    public void selectionStopsAtTheLauncherLimit() throws Exception {
        NaraePickerActivity picker = launch(2);
        waitFor(() -> grid(picker).getAdapter().getItemCount() == 5);
        tap(grid(picker), 0);
        tap(grid(picker), 1);
        // The third tap goes past the limit of 2: the selection stays at 2 and the toast names the
        // limit.
        tap(grid(picker), 2);
        assertEquals(2, SelectedItem.INSTANCE.getSize());
        assertEquals("Photo selection limit is 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importReturnsTheSelectedImagesThatOpen() throws Exception {
        NaraePickerActivity picker = launch(100);
        waitFor(() -> grid(picker).getAdapter().getItemCount() == 5);
        tap(grid(picker), 0);
        tap(grid(picker), 2);
        // Positions 0, 2 and 4 hold ids[4], ids[2] and ids[0], since the grid lists the newest
        // first.
        tap(grid(picker), 4);
        picker.findViewById(R.id.btnPreview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 slider = picker.findViewById(R.id.imageSlider);
        // The preview slider shows one page for each of the three selected images.
        assertEquals(3, slider.getAdapter().getItemCount());

        // A selected image that no longer opens is left out, with the code's toast.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera/img0.png").delete());
        // img0.png belongs to ids[0] and was just deleted, so FakeMediaStore.openFile fails for
        // it. The result therefore lists only ids[4] and ids[2], in selection order.
        picker.findViewById(R.id.btnImport).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> uris = result.getStringArrayListExtra("imageList");
        assertEquals(List.of(uri(ids[4]), uri(ids[2])), uris);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Some images could not be processed"));

        // Handing the result back to the host delivers it to the launcher's callback, which must
        // have received exactly this one list.
        shadowOf(host).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(uris), picked);
    }
}
