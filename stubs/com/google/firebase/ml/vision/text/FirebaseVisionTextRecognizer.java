// Stand-in for Firebase ML Vision's text recognizer (not available here): hands the page to
// Tesseract (Debian's libtesseract and its data, through tess4j's binding) on a worker thread.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import net.sourceforge.tess4j.ITessAPI.TessBaseAPI;
import net.sourceforge.tess4j.TessAPI;

public class FirebaseVisionTextRecognizer {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private final String language;

    public FirebaseVisionTextRecognizer(String language) {
        this.language = language;
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        return Tasks.call(WORKER, () -> new FirebaseVisionText(recognize(bitmap)));
    }

    /** Each recognition creates and deletes its own Tesseract handle, so nothing is held here. */
    public void close() {
    }

    private String recognize(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer rgb = ByteBuffer.allocateDirect(w * h * 3);
        for (int p : pixels) {
            rgb.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p);
        }
        rgb.flip();
        TessAPI api = Native.load("tesseract", TessAPI.class);
        TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            // A language with no installed Tesseract data makes the task fail here, whereas
            // Firebase treats cloud language hints only as hints.
            if (api.TessBaseAPIInit3(handle, null, language) != 0) {
                throw new Exception("No recognition data for language " + language);
            }
            api.TessBaseAPISetImage(handle, rgb, w, h, 3, w * 3);
            Pointer text = api.TessBaseAPIGetUTF8Text(handle);
            if (text == null) throw new Exception("Text recognition failed");
            String result = text.getString(0, "UTF-8");
            api.TessDeleteText(text);
            return result;
        } finally {
            api.TessBaseAPIDelete(handle);
        }
    }
}
