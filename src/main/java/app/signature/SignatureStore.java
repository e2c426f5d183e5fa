package app.signature;

import android.graphics.Bitmap;

/**
 * The signature image handed between the signature screen and the signature crop screen (one
 * instance, from Koin).
 */
public final class SignatureStore {
    public final SignatureData signatureData = new SignatureData();

    public static final class SignatureData {
        /** The signature image: the one to crop, then the cropped one. */
        public Bitmap signatureImageView;

        public void setSignatureImageView(Bitmap bitmap) {
            signatureImageView = bitmap;
        }
    }
}
