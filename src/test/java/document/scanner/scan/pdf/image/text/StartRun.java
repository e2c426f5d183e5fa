package document.scanner.scan.pdf.image.text;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start, run by {@link Start}: Robolectric creates the manifest's
 * Application, this launches the launcher activity, runs the main looper until the screen
 * settles (following the activities the program starts), prints the activity reached with its
 * visible texts and writes a PNG of its screen. It asserts nothing. The app's preferences and
 * databases are kept in target/start-state between runs, as on a device (-Dstart.fresh=true starts
 * as a fresh install); -Dstart.clicks=id1,id2 taps those views in turn, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp", shadows = StartRun.PrintSpooler.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final java.util.Deque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
    private final java.util.Map<Activity, Intent> forResult = new java.util.HashMap<>();
    private Intent systemRequest;
    private Intent forwarded;
    private final java.util.Set<String> allowed = new java.util.TreeSet<>();

    @Test
    public void start() throws Exception {
        File target = new File(System.getProperty("start.target", "target"));
        Path state = new File(target, "start-state").toPath();
        Path data = RuntimeEnvironment.getApplication().getDataDir().toPath();
        if (Boolean.getBoolean("start.fresh")) deleteTree(state);
        // The permissions the user allowed stay allowed, as a device keeps them.
        Path granted = new File(target, "start-state.permissions").toPath();
        if (Boolean.getBoolean("start.fresh")) Files.deleteIfExists(granted);
        if (Files.isRegularFile(granted)) allowed.addAll(Files.readAllLines(granted));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(allowed.toArray(new String[0]));
        copyTree(state, data);
        File lastDir = new File(target, "start-state.dir");
        if (lastDir.isFile()) movePaths(data.toFile(), new String(Files.readAllBytes(lastDir.toPath())).trim(), data.toString());
        if (!System.getProperty("media.dir", "").isEmpty()) addMedia(new File(System.getProperty("media.dir")));
        else addDownloads();
        addShareApp();
        addGalleryApp();
        // The stand-in camera has a flash, and the device says so.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        // WorkManager as work-testing runs it, on its own in-memory database.
        androidx.work.Configuration work = new androidx.work.Configuration.Builder().build();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(RuntimeEnvironment.getApplication(),
                work, new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.getTaskExecutor()), true));
        launcherAcceptsPins();
        Class<? extends Activity> launcher =
                Class.forName(Start.LAUNCHER).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(launcher).setup());
        Activity current = follow();
        for (String id : System.getProperty("start.clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            if (id.startsWith("drag=")) {
                View dragged = findView(current, id.split("[=:]")[1]);
                System.out.println(dragged == null ? "no view to drag: " + id : "dragged: " + id);
                if (dragged != null) drag(dragged, id.split(":"));
                current = follow();
                continue;
            }
            if (answerSystem(current, id) || overflowItem(current, id) || pickLimit(id) || tapListRow(current, id)
                    || tapWidget(current, id) || printScreen(current, id) || touch(current, id)) {
                current = follow();
                continue;
            }
            boolean longPress = id.startsWith("~"), swipe = id.startsWith("swipe=");
            String[] typed = id.replaceFirst("^~|^swipe=", "").split(swipe ? ":" : "=", 2);
            View view = typed[0].isEmpty() && typed.length == 2 ? field(current) : cell(current, typed[0]);
            System.out.println(view == null ? "no view to tap: " + id : "tapped: " + id);
            if (view != null && swipe) swipe(view, typed[1].split(":"));
            else if (view instanceof TextView && typed.length == 2) ((TextView) view).setText(typed[1]);
            else if (view != null && longPress) view.performLongClick();
            else if (view != null) clickTarget(view).performClick();
            drawFrames(current);
            current = follow();
        }
        settle();
        View root = current.getWindow().getDecorView().getRootView();
        System.out.println("Activity reached: " + current.getClass().getName());
        System.out.println("Visible texts: " + visibleTexts(current));
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("Last toast: " + toast);
        writePng(root, new File(target, "start.png"));
        deleteTree(state);
        copyTree(data, state);
        Files.write(lastDir.toPath(), data.toString().getBytes());
        Files.write(granted, allowed);
    }

    /**
     * Robolectric gives the app a new data folder each run: the file paths the app stored under
     * the last run's folder (database rows, preferences) are pointed at this run's, as a device
     * keeps its own folder.
     */
    private static void movePaths(File data, String from, String to) throws IOException {
        if (from.equals(to)) return;
        File[] dbs = new File(data, "databases").listFiles((dir, name) -> !name.matches(".*-(wal|shm|journal)"));
        for (File db : dbs == null ? new File[0] : dbs) {
            SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            List<String> tables = new ArrayList<>();
            try (Cursor cursor = sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
                while (cursor.moveToNext()) tables.add(cursor.getString(0));
            }
            for (String table : tables) {
                try (Cursor cursor = sql.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
                    while (cursor.moveToNext()) {
                        if (!"TEXT".equalsIgnoreCase(cursor.getString(2))) continue;
                        sql.execSQL("UPDATE `" + table + "` SET `" + cursor.getString(1) + "` = replace(`"
                                + cursor.getString(1) + "`, ?, ?)", new Object[] {from, to});
                    }
                }
            }
            sql.close();
        }
        File[] prefs = new File(data, "shared_prefs").listFiles();
        for (File xml : prefs == null ? new File[0] : prefs) {
            Files.write(xml.toPath(), new String(Files.readAllBytes(xml.toPath())).replace(from, to).getBytes());
        }
    }

    /** Draws the screen as a display would, frame by frame, so that animated views (the drawer) move. */
    private static void drawFrames(Activity activity) {
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (View root : roots(activity)) {
                if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * Runs the looper until the screen settles, following each activity the program starts and
     * going back to the one below when one finishes (handing on its result, as the system does).
     * A request for another app (a share sheet, a file picker, printing) is printed; `pick=` answers it.
     */
    private Activity follow() throws Exception {
        for (int step = 0; step < 40; step++) {
            settle();
            Activity current = stack.peek().get();
            if (current.isFinishing() && stack.size() > 1) {
                System.out.println("finished: " + current.getClass().getName());
                stack.pop().pause().stop().destroy();
                Intent request = forResult.remove(current);
                Intent started = Shadows.shadowOf(current).peekNextStartedActivity();
                if (request != null && started != null && (started.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                    forwarded = request; // its result is the next screen's to give (FLAG_ACTIVITY_FORWARD_RESULT)
                } else if (request != null) {
                    Shadows.shadowOf(stack.peek().get()).receiveResult(request,
                            Shadows.shadowOf(current).getResultCode(), Shadows.shadowOf(current).getResultIntent());
                }
                stack.peek().restart().resume();
                continue;
            }
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                    Shadows.shadowOf(current).getNextStartedActivityForResult();
            if (next == null) break;
            Class<? extends Activity> cls = null;
            try {
                if (next.getComponent() != null) cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                cls = null;
            }
            if (cls == null) {
                System.out.println("asked the system: " + next.getAction() + " " + next.getType()
                        + (next.getData() == null ? "" : " " + next.getData()) + streams(next));
                systemRequest = next;
                continue;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            stack.peek().pause().stop();
            if (pickLimit > 0 && cls == document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity.class) {
                document.scanner.scan.pdf.image.text.photopicker.module.PickerSet.INSTANCE.getSettingItem().setPickLimit(pickLimit);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            if (asked != null && asked.requestCode >= 0) forResult.put(controller.get(), next);
            else if (forwarded != null && (next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) forResult.put(controller.get(), forwarded);
            forwarded = null;
            stack.push(controller.setup());
        }
        return stack.peek().get();
    }

    /** The taps a user makes outside the app's own views: `allow` (a permission prompt), `back`, `pick=file;file`. */
    private boolean answerSystem(Activity current, String id) {
        if (id.equals("allow")) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(current).getLastRequestedPermission();
            System.out.println(asked == null ? "no permission asked" : "allowed: " + String.join(" ", asked.requestedPermissions));
            if (asked == null) return true;
            Shadows.shadowOf(current.getApplication()).grantPermissions(asked.requestedPermissions);
            allowed.addAll(java.util.Arrays.asList(asked.requestedPermissions));
            int[] granted = new int[asked.requestedPermissions.length];
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        } else if (id.equals("back")) {
            android.app.Dialog dialog = latestDialog();
            System.out.println("pressed back");
            // The back key reaches the activity's own onBackPressed (ComponentActivity's hands on to its dispatcher).
            if (dialog != null) dialog.onBackPressed();
            else current.onBackPressed();
        } else if (id.startsWith("pick=") && systemRequest != null) {
            Intent picked = new Intent();
            String[] files = id.substring(5).split(";");
            picked.setData(Uri.fromFile(new File(files[0])));
            if (files.length > 1) {
                picked.setClipData(ClipData.newRawUri("", Uri.fromFile(new File(files[0]))));
                for (int i = 1; i < files.length; i++) picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(files[i]))));
            }
            System.out.println("picked: " + id.substring(5));
            Shadows.shadowOf(current).receiveResult(systemRequest, Activity.RESULT_OK, picked);
            systemRequest = null;
        } else return false;
        drawFrames(current);
        return true;
    }

    /** A tap lands on the view, or, where it takes no clicks (a list item's text), on the nearest parent that does. */
    private static View clickTarget(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) return at;
        }
        return view;
    }

    /**
     * An item of a toolbar's overflow menu, named by its id: the user opens the overflow ("More
     * options") and taps the item, which the menu performs as its popup list does.
     */
    private static boolean overflowItem(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        ArrayList<View> bars = new ArrayList<>();
        for (View root : roots(activity)) if (id != 0) collect(root, androidx.appcompat.widget.Toolbar.class, bars);
        for (View bar : bars) {
            android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) bar).getMenu().findItem(id);
            if (item == null || !item.isVisible() || !bar.isShown()) continue;
            System.out.println("tapped: More options, " + item.getTitle());
            ((androidx.appcompat.widget.Toolbar) bar).getMenu().performIdentifierAction(id, 0);
            drawFrames(activity);
            return true;
        }
        return false;
    }

    /**
     * `pickLimit=N`: the next photo picker is started with a limit of N, as a caller of
     * PickerLauncher.launchPicker sets it (PickerSettingItem.pickLimit; the main screen's import passes
     * the default, 100 = no limit).
     */
    private int pickLimit;

    private boolean pickLimit(String id) {
        if (!id.startsWith("pickLimit=")) return false;
        pickLimit = Integer.parseInt(id.substring(10));
        System.out.println("the next picker's limit: " + pickLimit);
        return true;
    }

    /** `list#n` is the n-th shown cell (from 1) of the list with that id, as a finger taps it. */
    private static View cell(Activity activity, String name) {
        String[] at = name.split("#", 2);
        if (at.length < 2 || !at[1].matches("\\d+")) return findView(activity, name);
        View list = findView(activity, at[0]);
        int n = Integer.parseInt(at[1]) - 1;
        return list instanceof ViewGroup && n < ((ViewGroup) list).getChildCount() ? ((ViewGroup) list).getChildAt(n) : null;
    }

    /** The first shown text field of the topmost window (`=text` types into a field without id). */
    private static View field(Activity activity) {
        List<View> windows = roots(activity);
        ArrayList<View> fields = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0 && fields.isEmpty(); i--) collect(windows.get(i), android.widget.EditText.class, fields);
        return fields.isEmpty() ? null : fields.get(0);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** `texts`: prints the screen reached so far, its visible texts and the last toast (as at the end of the run). */
    private static boolean printScreen(Activity current, String id) {
        if (!id.equals("texts")) return false;
        System.out.println("Screen now: " + current.getClass().getSimpleName() + " " + visibleTexts(current)
                + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return true;
    }

    /**
     * `tap=text`: a finger's tap on the view of that id, text or description, given to its window
     * as a touch, so that the view under the finger that takes touches (a list row) gets it.
     */
    private static boolean touch(Activity current, String id) {
        if (!id.startsWith("tap=")) return false;
        View view = findView(current, id.substring(4));
        System.out.println(view == null ? "no view to tap: " + id : "tapped: " + id);
        if (view == null) return true;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down + 50, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        drawFrames(current);
        return true;
    }

    /** The home screen's part: the launcher accepts the app's requests to pin a widget (and binds it). */
    private static void launcherAcceptsPins() {
        Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .setRequestPinAppWidgetSupported(true);
    }

    /**
     * `widget=Provider` (its simple name): a tap on that pinned widget on the home screen. As the system does
     * once a widget is bound, its provider is asked for its views (APPWIDGET_UPDATE); the launcher shows them
     * and the tap sends the click PendingIntent they carry.
     */
    private static boolean tapWidget(Activity current, String id) throws Exception {
        if (!id.startsWith("widget=")) return false;
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(current);
        android.content.ComponentName provider = new android.content.ComponentName(app, "team.clevel.documentscannerandroid." + id.substring(7));
        int[] ids = manager.getAppWidgetIds(provider);
        System.out.println("widgets pinned of " + id.substring(7) + ": " + ids.length);
        if (ids.length == 0) return true;
        ((android.content.BroadcastReceiver) Class.forName(provider.getClassName()).getDeclaredConstructor().newInstance())
                .onReceive(app, new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                        .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        settle();
        View shown = Shadows.shadowOf(manager).getViewFor(ids[ids.length - 1]);
        ArrayList<View> all = new ArrayList<>();
        if (shown != null) shown.addTouchables(all);
        for (View tappable : all) if (tappable.hasOnClickListeners()) {
            System.out.println("tapped widget: " + id.substring(7));
            tappable.performClick();
            drawFrames(current);
            return true;
        }
        System.out.println("the widget shows nothing to tap");
        return true;
    }

    /** A tap on the row of a drop-down list (a spinner's, a popup's) with that text: those lists are windows of their own. */
    private static boolean tapListRow(Activity activity, String text) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        List<View> own = roots(activity);
        for (int w = windows.size() - 1; w >= 0; w--) {
            if (own.contains(windows.get(w)) || !windows.get(w).isShown()) continue;
            ArrayList<View> named = new ArrayList<>();
            windows.get(w).findViewsWithText(named, text, View.FIND_VIEWS_WITH_TEXT);
            for (View row : named) {
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
                if (!(row.getParent() instanceof android.widget.AdapterView)) continue;
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                System.out.println("tapped row: " + text);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                drawFrames(activity);
                return true;
            }
        }
        return false;
    }

    /** A finger drawn across the view, from (x1, y1) to (x2, y2) in fractions of its size. */
    private static void swipe(View view, String[] at) {
        finger(view, at, 10, 0, false);
    }

    /**
     * A finger from (x1, y1) to (x2, y2) in fractions of the view's size in [moves] moves, held still
     * for [held] events after touching down and before lifting; with [frames], the clock moves and a
     * frame is drawn after each.
     */
    private static void finger(View view, String[] at, int moves, int held, boolean frames) {
        float[] f = new float[4];
        for (int i = 0; i < 4; i++) f[i] = Float.parseFloat(at[i]) * (i % 2 == 0 ? view.getWidth() : view.getHeight());
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= moves + 2 * held; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == moves + 2 * held ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int moved = Math.max(0, Math.min(step - held, moves));
            MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action,
                    f[0] + (f[2] - f[0]) * moved / moves, f[1] + (f[3] - f[1]) * moved / moves, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (frames) ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The files a share request hands over (EXTRA_STREAM), with their sizes. */
    private static String streams(Intent request) {
        ArrayList<android.os.Parcelable> uris = request.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uris == null && request.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            uris = new ArrayList<>(java.util.Collections.singletonList(request.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
        if (uris == null) return "";
        StringBuilder text = new StringBuilder(", " + uris.size() + " file(s):");
        for (android.os.Parcelable uri : uris) {
            long size = -1;
            try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream((Uri) uri)) {
                size = in.readAllBytes().length;
            } catch (Exception e) {
                size = -1;
            }
            text.append(" ").append(uri).append(" (").append(size).append(" bytes)");
        }
        return text.toString();
    }

    /** A device has apps that take shared files (mail, messengers): one answers SEND and SEND_MULTIPLE here. */
    private static void addShareApp() throws Exception {
        AppState.addApp("com.example.share", Intent.ACTION_SEND, "*/*");
        AppState.addApp("com.example.share", Intent.ACTION_SEND_MULTIPLE, "*/*");
    }

    /** A device has a gallery: it answers GET_CONTENT for images (`pick=` is the user's choice in it). */
    private static void addGalleryApp() throws Exception {
        AppState.addApp("com.example.gallery", Intent.ACTION_GET_CONTENT, "image/*");
    }

    /** The images under dir, as the device's MediaStore holds them (each folder a bucket). */
    private static void addMedia(File dir) throws Exception {
        document.scanner.scan.pdf.image.text.picker.FakeMediaStore media =
                document.scanner.scan.pdf.image.text.picker.FakeMediaStore.install();
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            for (Path path : (Iterable<Path>) paths.sorted()::iterator) {
                if (Files.isRegularFile(path)) media.addFile(path.toFile(), path.getParent().getFileName().toString());
            }
        }
    }

    /** Lets background work (database reads on IO threads) finish and the main looper run it in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The activity's window and the windows of the dialogs it shows, the topmost last. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        android.app.Dialog latest = latestDialog();
        if (latest != null && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * The last dialog shown that still shows, unless its activity is destroyed: a device's window
     * manager removes a destroyed activity's windows with it, so such a dialog takes no tap or back.
     */
    private static android.app.Dialog latestDialog() {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest == null || !latest.isShowing()) return null;
        android.content.Context owner = latest.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity && ((Activity) owner).isDestroyed() ? null : latest;
    }

    private static View findView(Activity activity, String idName) {
        int id = idName.contains(":") ? activity.getResources().getIdentifier(idName, null, null)
                : activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> windows = roots(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = id == 0 ? null : windows.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        for (int i = windows.size() - 1; i >= 0; i--) {
            ArrayList<View> named = new ArrayList<>();
            windows.get(i).findViewsWithText(named, idName, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
            for (View shown : named) if (shown.isShown()) return shown;
        }
        return null;
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path dest = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(dest);
                else Files.copy(path, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** The texts shown in the activity's window and its dialogs' windows. */
    private static List<String> visibleTexts(Activity current) {
        List<String> texts = new ArrayList<>();
        for (View shown : roots(current)) collectTexts(shown, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }

    /**
     * A finger pressed and held (a long press, 0.8 s), then dragged slowly from (x1, y1) to (x2, y2)
     * in fractions of the view's size in 20 moves with a frame between each (the clock moves, the
     * screen is laid out again), held again before lifting, as on a device. Drag-and-drop lists (the
     * pages grid) need the frames between moves; the long press starts the drag where the host's
     * touch slop (16 px) would carry a moving finger off a small drag handle before it starts.
     */
    private static void drag(View view, String[] at) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        finger(view, java.util.Arrays.copyOfRange(at, 1, 5), 20, 50, true);
    }

    /** MediaStore's Downloads and Pictures for what the app saves there (export): each row a file in the app's cache. */
    private static void addDownloads() {
        Robolectric.setupContentProvider(document.scanner.scan.pdf.image.text.group.GroupActivityTest.Downloads.class, "media");
    }

    /**
     * The system's print dialog and spooler, which a device has and Robolectric lacks: runs the app's
     * PrintDocumentAdapter as the print dialog does and keeps what it writes in target/start-print.pdf.
     */
    @org.robolectric.annotation.Implements(android.print.PrintManager.class)
    public static class PrintSpooler {
        @org.robolectric.annotation.Implementation
        protected android.print.PrintJob print(String name, android.print.PrintDocumentAdapter adapter, android.print.PrintAttributes attributes) throws IOException {
            System.out.println("asked the system: print " + name);
            File out = new File(System.getProperty("start.target", "target"), "start-print.pdf");
            adapter.onStart();
            adapter.onLayout(null, attributes, new android.os.CancellationSignal(), new android.print.PrintDocumentAdapter.LayoutResultCallback() { }, null);
            try (android.os.ParcelFileDescriptor pfd = android.os.ParcelFileDescriptor.open(out, android.os.ParcelFileDescriptor.MODE_CREATE
                    | android.os.ParcelFileDescriptor.MODE_TRUNCATE | android.os.ParcelFileDescriptor.MODE_WRITE_ONLY)) {
                adapter.onWrite(new android.print.PageRange[] {android.print.PageRange.ALL_PAGES}, pfd, new android.os.CancellationSignal(),
                        new android.print.PrintDocumentAdapter.WriteResultCallback() {
                            @Override public void onWriteFinished(android.print.PageRange[] pages) {
                                System.out.println("printed: " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
                            }
                        });
            }
            adapter.onFinish();
            return null;
        }
    }
}
