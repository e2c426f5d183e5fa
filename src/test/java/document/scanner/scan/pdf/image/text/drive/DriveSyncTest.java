/*
 * Tests the Drive screen and its sync worker, with Drive replaced by a local folder whose path the
 * tests set in the drive.root system property. Setup installs a WorkManager delegate with its own
 * in-memory database, builds DriveUploadActivity and records every SyncWorkState that the sync
 * manager's LiveData emits. A test adds a document and pages through AppDatabase on the database
 * thread, signs in, and calls syncNow, which returns once the screen has set Faltu. It then checks
 * the recorded state sequence, the files under the Drive folder, row flags, toasts and dialogs.
 * Teardown cancels all work, removes the delegate, clears the property and resets AppState, in
 * that order.
 */
package document.scanner.scan.pdf.image.text.drive;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.SyncWorkState;
import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import document.scanner.scan.pdf.image.text.googleDrive.DriveManager;

/** The Drive screen and the sync worker, against the local Drive replacement. */
@RunWith(RobolectricTestRunner.class)
public class DriveSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File drive;
    private final List<SyncWorkState> states = new ArrayList<>();
    private DriveUploadActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        drive = tmp.newFolder("drive");
        // The tests look for uploaded files under this temporary folder, which JUnit deletes after
        // each test.
        System.setProperty("drive.root", drive.getPath());
        // The host's part: WorkManager on its own in-memory database, as work-testing would.
        Configuration configuration = new Configuration.Builder().build();
        // WorkManager.getInstance returns this delegate until tearDown clears it, so the screen's
        // enqueues and the tests' WorkInfo lookups reach the same instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        activity = Robolectric.buildActivity(DriveUploadActivity.class, new Intent(app, DriveUploadActivity.class)).setup().get();
        // observeForever is not tied to a lifecycle, so every state is appended, repeats included,
        // until the test ends.
        activity.getSyncManager().isSynWorking().observeForever(states::add);
    }

    @After
    public void tearDown() throws Exception {
        // Work is cancelled while the delegate is still installed, because getInstance would no
        // longer resolve to it after setDelegate(null).
        WorkManager.getInstance(app).cancelAllWork();
        WorkManagerImpl.setDelegate(null);
        System.clearProperty("drive.root");
        AppState.reset();
    }

    private FilesTable addPage(int group, String name) throws Exception {
        File edited = new File(app.getFilesDir(), name);
        File original = new File(app.getFilesDir(), "org_" + name);
        // Both the edited file and its org_ original are written with the name's bytes, so each
        // file is non-empty.
        for (File f : new File[] {edited, original}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(name.getBytes());
            }
        }
        FilesTable page = new FilesTable(name, group, edited.getPath());
        page.setOriginalFilePath(original.getPath());
        // The id returned by the insert is stored on the row, so tests can later find or delete
        // this exact page by fileId.
        page.fileId = onDb(() -> (int) AppDatabase.getInstance(app).filesDao().insert(page));
        return page;
    }

    private int addDocument() throws Exception {
        // A root document (folder id -1) with an empty path, inserted on the database thread. Its
        // generated id is returned for the pages.
        return onDb(() -> (int) AppDatabase.getInstance(app).groupDao().insertGroup(
                new GroupTable("Receipt", 1L, 1L, "", "FOLDER_TYPE_GROUP", -1)));
    }

    private void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs what the button click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Sync now and yes, then waits for the sync's last state. */
    private void syncNow() throws Exception {
        // Clearing first means the states checked after the call belong to this sync only.
        states.clear();
        activity.findViewById(R.id.tv_sysn_btn).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The 20-second deadline guards the loop. Idling the main looper delivers the LiveData
        // values, and the short sleep gives the worker thread time to run.
        long end = System.currentTimeMillis() + 20_000;
        // The screen answers each last state (done or an error) by setting Faltu, which LiveData
        // then hands on to the later observers instead.
        while (!states.contains(SyncWorkState.Faltu)) {
            // On timeout, the failure message lists the states seen so far.
            assertTrue("sync timed out: " + states, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void signInAndAllow() {
        // The switch is turned on before login. The local sign-in then shows user@localhost, and
        // the dialog that follows is closed with its negative button.
        activity.findViewById(R.id.switch_sync).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user@localhost", activity.tv_email_display.getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void signInAndSyncNowPutsTheDocumentOnDrive() throws Exception {
        int doc = addDocument();
        FilesTable first = addPage(doc, "page1.jpg");
        addPage(doc, "page2.jpg");
        signInAndAllow();

        syncNow();

        // The full order of a successful sync, ending with the screen's Faltu.
        assertEquals(Arrays.asList(SyncWorkState.WorkStart, SyncWorkState.FOLDER_EXEC, SyncWorkState.UPLOADFILES,
                SyncWorkState.DOWNLOAD_FILES, SyncWorkState.DELETE_DUP_FILES, SyncWorkState.UPLOAD_DATABASE,
                SyncWorkState.Faltu), states);
        String date = activity.getSyncManager().getLastSycnDateString();
        // The completion toast is sync_complete followed by " at " and the same date string the
        // screen shows below.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.sync_complete) + " at " + date));
        // From here on, app names the Drive app folder and shadows the field, which is why the
        // database call below uses this.app.
        File app = new File(drive, "Document Scanner");
        assertTrue(new File(app, "Edited Images/page1.jpg").isFile());
        assertTrue(new File(app, "Edited Images/page2.jpg").isFile());
        assertTrue(new File(app, "Original Images/org_page1.jpg").isFile());
        // The local database's mirror is uploaded as DataBase/cloude-database.
        assertTrue(new File(app, "DataBase/cloude-database").isFile());
        // After the upload, the first page's row is marked with isServerSycn = 1.
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(this.app).filesDao().findById(first.fileId).isServerSycn));
        assertEquals(date, activity.tv_sysn_date.getText().toString());
        assertFalse(date.isEmpty());
        assertFalse(DriveManager.isSyncing());
    }

    @Test
    public void aDeletedPageIsDeletedOnDriveAndAMissingOneDownloaded() throws Exception {
        int doc = addDocument();
        FilesTable first = addPage(doc, "page1.jpg");
        FilesTable second = addPage(doc, "page2.jpg");
        signInAndAllow();
        syncNow();

        // As the delete dialog does: the file and its row go, its names are recorded (twice:
        // the page's name alone, then with its original's).
        DeleteImagesTable deleted = new DeleteImagesTable();
        // The same object is inserted twice. The second insert also carries the original's name,
        // set just before it.
        deleted.name = "page1.jpg";
        onDb(() -> {
            AppDatabase.getInstance(app).getDeleteImageDao().addName(deleted);
            deleted.orgFileName = "org_page1.jpg";
            AppDatabase.getInstance(app).getDeleteImageDao().addName(deleted);
            return AppDatabase.getInstance(app).filesDao().deleteByFileId(first.fileId);
        });
        // page2's row stays while its local file goes, so the next sync's download step has to
        // fetch it back from Drive.
        new File(second.filePath).delete();
        syncNow();

        // The last state is always Faltu, so the second-to-last is checked, and it shows the run
        // reached the database upload.
        assertEquals(SyncWorkState.UPLOAD_DATABASE, states.get(states.size() - 2));
        assertFalse(new File(drive, "Document Scanner/Edited Images/page1.jpg").exists());
        assertFalse(new File(drive, "Document Scanner/Original Images/org_page1.jpg").exists());
        assertTrue(new File(drive, "Document Scanner/Edited Images/page2.jpg").exists());
        assertTrue(new File(second.filePath).isFile());
        // The deleted-name records are used up by the sync, so the table is empty afterwards.
        assertTrue(onDb(() -> AppDatabase.getInstance(app).getDeleteImageDao().getAll()).isEmpty());
    }

    @Test
    public void wifiOnlyOverMobileIsRefused() throws Exception {
        addPage(addDocument(), "page1.jpg");
        signInAndAllow();
        // Picking Wi-Fi in the sync mode dialog updates the mode label at once.
        activity.findViewById(R.id.root_sync_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.ratio_group)).check(R.id.check_wifi);
        assertEquals(app.getString(R.string.wifi), activity.tv_sys_mode_check.getText().toString());
        // This is a precondition: the only active network is mobile, which a Wi-Fi-only sync
        // refuses.
        assertEquals(ConnectivityManager.TYPE_MOBILE,
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType());

        syncNow();

        // The worker stops straight after WorkStart, with no folder or upload step.
        assertEquals(Arrays.asList(SyncWorkState.WorkStart, SyncWorkState.Faltu), states);
        // The refusal appears as a dialog whose message is network_not_available.
        assertEquals(app.getString(R.string.network_not_available),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Nothing was created on Drive, and the Sync now button is shown again.
        assertFalse(new File(drive, "Document Scanner").exists());
        assertEquals(View.VISIBLE, activity.tv_sysn_btn.getVisibility());
    }

    @Test
    public void theIntervalAndNetworkChoicesMakeTheNextSyncRequest() {
        // Two hours is picked in the interval dialog and cellular in the sync mode dialog. The
        // interval label reflects the choice.
        activity.findViewById(R.id.root_interval).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ratio_group)).check(R.id.two_hour);
        activity.findViewById(R.id.root_sync_mode).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ratio_group)).check(R.id.celler);
        assertEquals(app.getString(R.string.two_hour), activity.tv_interval_time.getText().toString());

        // nextSyncRequest builds a one-time request from the saved settings: the interval becomes
        // its initial delay, and the mode becomes its network constraint.
        OneTimeWorkRequest next = DriveManager.nextSyncRequest(activity.getSyncSettings());

        // Two hours is 7,200,000 ms, and the cellular choice maps to NetworkType.METERED. The
        // request is tagged WorkManagerID.
        assertEquals(TimeUnit.HOURS.toMillis(2), next.getWorkSpec().initialDelay);
        assertEquals(NetworkType.METERED, next.getWorkSpec().constraints.getRequiredNetworkType());
        assertTrue(next.getTags().contains("WorkManagerID"));
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ratio_group)).check(R.id.check_wifi);
        activity.findViewById(R.id.root_interval).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ratio_group)).check(R.id.only_when_i_tap);
        assertNull(DriveManager.nextSyncRequest(activity.getSyncSettings()));
    }

    @Test
    public void signOutForgetsTheAccountAndCancelsTheScheduledSync() throws Exception {
        signInAndAllow();
        // The request built from interval 0 is non-null, since it is enqueued right after.
        activity.getSyncSettings().setDataSysnInterval(0);
        OneTimeWorkRequest next = DriveManager.nextSyncRequest(activity.getSyncSettings());
        // Waiting for the enqueue result makes sure the work is stored before sign-out tries to
        // cancel it.
        WorkManager.getInstance(app).enqueue(next).getResult().get(10, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-out needs the looper idled to show its confirmation and then the positive button.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(View.VISIBLE, activity.root_login.getVisibility());
        assertEquals(View.GONE, activity.root_information.getVisibility());
        // The saved email is set to an empty string; the key still exists, because the default
        // null is not returned.
        assertEquals("", app.getSharedPreferences(app.getString(R.string.preference_file_name), 0).getString("SysnDriveEmail", null));
        assertFalse(activity.getSyncSettings().isSysnAllowed());
        long end = System.currentTimeMillis() + 10_000;
        // Cancellation reaches WorkManager asynchronously, so the test polls WorkInfo for up to 10
        // seconds until the state is finished.
        while (!WorkManager.getInstance(app).getWorkInfoById(next.getId()).get(10, TimeUnit.SECONDS).getState().isFinished()) {
            assertTrue("not cancelled", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The finished state must be CANCELLED, which comes from the sign-out and not from the
        // work running to its end.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(next.getId()).get(10, TimeUnit.SECONDS).getState());
    }
}
