/*
 * Provides a test content provider, registered by install under the "media" authority, that keeps
 * image rows (_id, _data, bucket_display_name) in an in-memory SQLite table. addImage writes a
 * real PNG file and inserts its row through the app's content resolver, so the insert reaches this
 * provider by Media.EXTERNAL_CONTENT_URI. A query on a URI ending in a number selects that one
 * row, and openFile opens the file named by the row's _data as read-only. delete and update change
 * nothing and return 0.
 */
package document.scanner.scan.pdf.image.text.picker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The device's MediaStore images for tests: rows in memory, each row's _data a real file. */
public class FakeMediaStore extends ContentProvider {
    /**
     * SQLiteDatabase.create makes an in-memory database (the null argument is the cursor factory),
     * so rows exist only while this provider instance lives.
     */
    private SQLiteDatabase db;

    /**
     * Returns the provider instance itself, so tests call addImage on the same object whose table
     * answers the app's queries.
     */
    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Writes a small PNG at dir/name with the given mtime and adds its row; returns its id. */
    public long addImage(File dir, String name, String bucket, long mtime) throws Exception {
        // Creates missing parent folders so the PNG can be written into, for example, DCIM/Camera.
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40 by 30 bitmap filled with one color and written as a PNG gives a small, decodable
        // image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row has no date column, so only the file's modification time carries mtime.
        file.setLastModified(mtime);
        return addFile(file, bucket);
    }

    /** Adds the row of an image file that is there already; returns its id. */
    public long addFile(File file, String bucket) {
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.BUCKET_DISPLAY_NAME, bucket);
        // insert returns the row's URI, and parseId reads the new id back from its last segment.
        return ContentUris.parseId(getContext().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values));
    }

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT)");
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A URI whose last segment is all digits, such as .../images/media/3, selects the row with
        // _id 3 and ignores the passed selection and order.
        if (uri.getLastPathSegment().matches("\\d+")) {
            return db.query("images", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        return db.query("images", projection, selection, args, null, null, order);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 on failure, and that value is appended to the
        // given URI.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Looks the row up through query, so the URI must end in the row's id; a missing row
        // throws FileNotFoundException. The mode argument is ignored, and the file is always
        // opened read-only.
        try (Cursor c = query(uri, new String[]{Media.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
