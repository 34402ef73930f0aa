// Stand-in for Play services' text recognition (com.google.android.gms.vision.text.TextRecognizer and TextBlock),
// whose recognizer lives in Google Play services on a phone and is missing from the Robolectric host: Robolectric
// shadows, registered for every run in src/test/resources/robolectric.properties. The recognizer hands the frame's
// bitmap to Debian's tesseract program (English) and returns one block per paragraph of what it reads.
package vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class VisionShadows {
    private VisionShadows() {
    }

    @Implements(TextRecognizer.class)
    public static class Recognizer {
        /** Operational when the tesseract program runs. */
        @Implementation
        protected boolean isOperational() {
            try {
                return run(new ProcessBuilder("tesseract", "--version")) != null;
            } catch (IOException e) {
                return false;
            }
        }

        /** Reads the frame's bitmap; blocks are keyed 0, 1, 2… in reading order. */
        @Implementation
        protected SparseArray<TextBlock> detect(Frame frame) {
            SparseArray<TextBlock> blocks = new SparseArray<>();
            Bitmap bitmap = frame.getBitmap();
            // A frame built from image data rather than a bitmap gives no blocks here; Play
            // services' recognizer reads those frames too.
            if (bitmap == null) {
                return blocks;
            }
            File image = null;
            try {
                image = File.createTempFile("frame", ".png");
                try (OutputStream out = new FileOutputStream(image)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                String text = run(new ProcessBuilder("tesseract", image.getPath(), "-", "-l", "eng"));
                for (String paragraph : paragraphs(text == null ? "" : text)) {
                    // Each block gets an empty line array, so only getValue carries text here; in
                    // Play services a block also gives its lines, bounding box and corner points.
                    TextBlock block = ReflectionHelpers.callConstructor(TextBlock.class,
                            ClassParameter.from(SparseArray.class, new SparseArray<>()));
                    ((Block) Shadow.extract(block)).value = paragraph;
                    blocks.put(blocks.size(), block);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (image != null) {
                    image.delete();
                }
            }
            return blocks;
        }
    }

    @Implements(TextBlock.class)
    public static class Block {
        private String value = "";

        @Implementation
        protected String getValue() {
            return value;
        }
    }

    /** The program's standard output, or null when it fails. */
    private static String run(ProcessBuilder command) throws IOException {
        Process process = command.redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (InputStream in = process.getInputStream()) {
            String out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor() == 0 ? out : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Paragraphs are split by blank lines; a paragraph's lines are joined by "\n". */
    private static List<String> paragraphs(String text) {
        List<String> paragraphs = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (String line : (text.replace('\f', '\n') + "\n").split("\n", -1)) {
            if (!line.trim().isEmpty()) {
                current.append(current.length() > 0 ? "\n" : "").append(line);
            } else if (current.length() > 0) {
                paragraphs.add(current.toString());
                current.setLength(0);
            }
        }
        return paragraphs;
    }
}
