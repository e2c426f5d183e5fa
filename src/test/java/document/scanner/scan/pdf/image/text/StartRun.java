package document.scanner.scan.pdf.image.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        File target = new File(System.getProperty("start.target", "target"));
        Path state = new File(target, "start-state").toPath();
        Path data = RuntimeEnvironment.getApplication().getDataDir().toPath();
        if (Boolean.getBoolean("start.fresh")) deleteTree(state);
        copyTree(state, data);
        Class<? extends Activity> launcher =
                Class.forName(Start.LAUNCHER).asSubclass(Activity.class);
        Activity current = follow(Robolectric.buildActivity(launcher).setup().get());
        for (String id : System.getProperty("start.clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            boolean longPress = id.startsWith("~");
            String[] typed = id.replaceFirst("^~", "").split("=", 2);
            View view = findView(current, typed[0]);
            System.out.println(view == null ? "no view to tap: " + id : "tapped: " + id);
            if (view instanceof TextView && typed.length == 2) ((TextView) view).setText(typed[1]);
            else if (view != null && longPress) view.performLongClick();
            else if (view != null) view.performClick();
            drawFrames(current);
            current = follow(current);
        }
        settle();
        View root = current.getWindow().getDecorView().getRootView();
        System.out.println("Activity reached: " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        for (View shown : roots(current)) collectTexts(shown, texts);
        System.out.println("Visible texts: " + texts);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("Last toast: " + toast);
        writePng(root, new File(target, "start.png"));
        deleteTree(state);
        copyTree(data, state);
    }

    /** Runs the looper until the screen settles, following each activity the program starts. */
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

    private static Activity follow(Activity current) throws Exception {
        for (int step = 0; step < 20; step++) {
            settle();
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            current = controller.setup().get();
        }
        return current;
    }

    /** Lets background work (database reads on IO threads) finish and the main looper run it in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The activity's window and the windows of the dialogs it shows. */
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
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    private static View findView(Activity activity, String idName) {
        int id = idName.contains(":") ? activity.getResources().getIdentifier(idName, null, null)
                : activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View root : roots(activity)) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        List<View> windows = roots(activity);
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
}
