package document.scanner.scan.pdf.image.text;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import document.scanner.scan.pdf.image.text.database.AppDatabase;

/** The waits of the tests, and the state one test leaves to the next in the one process (Koin, the database). */
public final class AppState {
    private static final ExecutorService DB = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "test-db");
        thread.setDaemon(true);
        return thread;
    });

    private AppState() {
    }

    /** Runs a database call off the main thread (Room refuses the main thread, which is the test's); fails after 30 s. */
    public static <T> T onDb(Callable<T> work) throws Exception {
        return DB.submit(work).get(30, TimeUnit.SECONDS);
    }

    /** An installed app [pkg] that answers [action] for files of [type] (a share or gallery app), as a device has. */
    public static void addApp(String pkg, String action, String type) throws Exception {
        android.content.ComponentName app = new android.content.ComponentName(pkg, pkg + ".Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(action, type);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Runs the main looper until the condition holds (background work included); fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Stops Koin and closes the database: the next test starts its own on its own files. FileProvider
     * forgets the files folder it met (it keeps the first one's roots).
     */
    public static void reset() throws Exception {
        DefaultContextExtKt.stopKoin();
        closeDatabase();
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Closes the database single and drops it: the next getInstance opens one on this test's files. */
    public static void closeDatabase() throws Exception {
        onDb(() -> {
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
            return null;
        });
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
