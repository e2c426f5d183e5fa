// Stand-in for SmartCropper's native edge detector and filters (its .so and model can't be had here): the same work done in Java.
package me.pqpo.smartcropperlib;

import android.content.Context;

public final class SmartCropper {
    private static volatile boolean detectorBuilt;

    private SmartCropper() {
    }

    /** Prepares the edge detector; the Java detector needs no model file, so it is ready at once. */
    public static void buildImageDetector(Context context) {
        detectorBuilt = context != null;
    }

    static boolean isDetectorBuilt() {
        return detectorBuilt;
    }
}
