/*
 * Works out the app's storage folder and formats byte counts for display. getAppFolder prefers a
 * folder on external storage and falls back to the app's internal files directory. Both paths are
 * kept in static fields, so the lookup is done once per process unless it fails. formatFileSize
 * uses the shared two-decimal format.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class StorageUtils {

    public static final File externalDir;
    public static String internalFolderPath = null;
    public static String appFolderPath = null;
    public static String folderName = "Document Scanner";
    public static final DecimalFormat sizeFormat;

    static {
        externalDir = Environment.getExternalStorageDirectory();
        sizeFormat = new DecimalFormat("#0.00");
    }

    public static String getAppFolder(Context context) {
        // A cached non-null path is returned at once; a null result is worked out again on the
        // next call.
        if (appFolderPath == null) {
            appFolderPath = externalDir.getAbsolutePath() + "/" + folderName;
            File externalFile = new File(appFolderPath);
            // The external folder is used if it already exists or mkdirs creates it; otherwise the
            // internal files directory is tried.
            if (!externalFile.exists() && !externalFile.mkdirs()) {
                String newFolder = internalFolderPath;
                // A previously found internal path is reused without touching the file system.
                if (newFolder == null) {
                    newFolder = context.getFilesDir() + "/" + folderName;
                    File internalFile = new File(newFolder);
                    if (!internalFile.exists()) {
                        if (!internalFile.mkdirs()) {
                            // If both folders fail, null is returned, and the next call tries
                            // again from the start.
                            newFolder = null;
                        } else {
                            // Opens the folder to all users; each permission is logged only when
                            // setting it succeeds.
                            if (internalFile.setExecutable(true, false)) {
                                Log.i("commong_tag", "Package folder is executable");
                            }
                            if (internalFile.setReadable(true, false)) {
                                Log.i("commong_tag", "Package folder is readable");
                            }
                            if (internalFile.setWritable(true, false)) {
                                Log.i("commong_tag", "Package folder is writable");
                            }
                            internalFolderPath = newFolder;
                        }
                    } else {
                        internalFolderPath = newFolder;
                    }
                }
                appFolderPath = newFolder;
            }
        }
        return appFolderPath;
    }

    /**
     * Picks the largest unit the size reaches, using 1024-based steps. For example, 1536 gives
     * "1.50KB" and 1048576 gives "1.00MB".
     */
    public static String formatFileSize(long size) {
        if (size == 0) {
            return "0B";
        }
        String suffix;
        if (size >= 1073741824) {
            suffix = "GB";
            // The division is done in float, so very large sizes lose precision in the fractional
            // digits.
            return (sizeFormat.format(size / 1024f / 1024f / 1024f) + suffix);
        } else if (size >= 1048576) {
            suffix = "MB";
            return (sizeFormat.format(size / 1024f / 1024f) + suffix);
        } else if (size >= 1024) {
            suffix = "KB";
            return (sizeFormat.format(size / 1024f) + suffix);
        }
        // Sizes under 1024, including negatives, print as a plain integer followed by " B" with a
        // space; 0 alone gives "0B".
        suffix = " B";
        return (size + suffix);
    }

    /** Whether the app may read the device's files (the PDF list's MediaStore query). */
    public static boolean isPermissionGranted(android.content.Context context) {
        return app.helpers.PermissionHelper.INSTANCE.hasPermissions(context, app.helpers.PermissionHelper.INSTANCE.requiredPermissions());
    }
}
