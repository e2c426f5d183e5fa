/*
 * Stores the output folder (the first argument, else target) as the system property StartRun
 * reads. It then loads the launcher class without initialising it, and exits 0 with a message if
 * that class is absent. Otherwise it runs StartRun under JUnit, prints each failure's message and
 * trace, and exits 0 on success or 1 on failure.
 */
package document.scanner.scan.pdf.image.text;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command's entry (see README): hands the program to its host, Robolectric, through
 * {@link StartRun}. It is no test.
 */
public final class Start {
    static final String LAUNCHER = "document.scanner.scan.pdf.image.text.activities.SplashScreen";

    public static void main(String[] args) {
        System.setProperty("start.target", args.length > 0 ? args[0] : "target");
        try {
            Class.forName(LAUNCHER, false, Start.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + LAUNCHER
                    + " is still on left-out.txt: the program can't start yet.");
            System.exit(0);
        }
        Result result = new JUnitCore().run(StartRun.class);
        result.getFailures().forEach(f -> {
            System.out.println("The start failed: " + f.getMessage());
            System.out.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
