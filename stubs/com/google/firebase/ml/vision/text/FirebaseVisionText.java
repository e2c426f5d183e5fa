// Stand-in for Firebase ML Vision's recognised text (not available here): blocks of lines.
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionText {
    private final String text;
    private final List<TextBlock> textBlocks = new ArrayList<>();

    /** Tesseract's text: blocks are separated by blank lines, lines by line breaks. */
    FirebaseVisionText(String text) {
        this.text = text.trim();
        for (String block : this.text.split("\\n\\s*\\n")) {
            if (!block.trim().isEmpty()) textBlocks.add(new TextBlock(block));
        }
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        TextBlock(String block) {
            for (String line : block.split("\\n")) {
                if (!line.trim().isEmpty()) lines.add(new Line(line.trim()));
            }
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
