package document.scanner.scan.pdf.image.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start, run by {@link Start}: Robolectric creates the manifest's
 * Application, this launches the launcher activity, runs the main looper until the screen
 * settles (following the activities the program starts), prints the activity reached with its
 * visible texts and writes a PNG of its screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher =
                Class.forName(Start.LAUNCHER).asSubclass(Activity.class);
        Activity current = Robolectric.buildActivity(launcher).setup().get();
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            current = controller.setup().get();
        }
        ShadowLooper.idleMainLooper(Duration.ofSeconds(2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = current.getWindow().getDecorView().getRootView();
        System.out.println("Activity reached: " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Visible texts: " + texts);
        writePng(root, new File(System.getProperty("start.target", "target"), "start.png"));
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
