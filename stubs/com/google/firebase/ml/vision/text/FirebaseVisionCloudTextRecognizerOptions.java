// Stand-in for Firebase ML Vision's cloud recognizer options (not available here): the language hints.
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FirebaseVisionCloudTextRecognizerOptions {
    private final List<String> hints;

    FirebaseVisionCloudTextRecognizerOptions(List<String> hints) {
        this.hints = hints;
    }

    /** Tesseract names languages by ISO 639-2 ("eng" for "en"). */
    public String tesseractLanguage() {
        if (hints.isEmpty()) return "eng";
        return new Locale(hints.get(0)).getISO3Language();
    }

    public static class Builder {
        private final List<String> hints = new ArrayList<>();

        public Builder setLanguageHints(List<String> languages) {
            hints.clear();
            hints.addAll(languages);
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions(new ArrayList<>(hints));
        }
    }
}
