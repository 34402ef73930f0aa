// Stand-in for the platform's PDF writer and reader (android.graphics.pdf.PdfDocument and PdfRenderer),
// whose native part the Robolectric host lacks: Robolectric shadows, registered for every run in
// src/test/resources/robolectric.properties. A page is drawn on a bitmap of its size; the written file is a
// small valid PDF, one page per finished page, each showing its bitmap as a JPEG image over the whole page.
// The reader takes a file's pages and their MediaBox sizes, and draws a page's JPEG image where it has one;
// a page without one is left as the caller cleared it.
package pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PdfShadows {
    private PdfShadows() {
    }

    /** PdfDocument keeps its own rules (closed document, one page at a time); pages and the file are made here. */
    @Implements(PdfDocument.class)
    public static class Document {
        @RealObject
        private PdfDocument real;
        private final Map<PdfDocument.PageInfo, Bitmap> bitmaps = new IdentityHashMap<>();

        @Implementation
        protected long nativeCreateDocument() {
            return 1;
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            ReflectionHelpers.callInstanceMethod(real, "throwIfClosed");
            ReflectionHelpers.callInstanceMethod(real, "throwIfCurrentPageNotFinished");
            if (info == null) {
                throw new IllegalArgumentException("page cannot be null");
            }
            // Page points become bitmap pixels one to one, so whatever is drawn reaches the file
            // only as these pixels (JPEG at quality 90), not as the vector text and shapes the
            // platform writes.
            Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            bitmaps.put(info, bitmap);
            PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                    ClassParameter.from(PdfDocument.PageInfo.class, info));
            ReflectionHelpers.setField(real, "mCurrentPage", page);
            return page;
        }

        /** Writes the finished pages (the real class lists them) as page, content and image objects. */
        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
            List<PdfDocument.PageInfo> pages = real.getPages();
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            write(pdf, "%PDF-1.4\n");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                kids.append(3 + 3 * i).append(" 0 R ");
            }
            object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
            object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
            for (PdfDocument.PageInfo info : pages) {
                Bitmap bitmap = bitmaps.get(info);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                int width = info.getPageWidth();
                int height = info.getPageHeight();
                int content = offsets.size() + 2;
                object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                        + "] /Resources << /XObject << /Im0 " + (content + 1) + " 0 R >> >> /Contents " + content
                        + " 0 R >>", null);
                byte[] draw = ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.ISO_8859_1);
                object(pdf, offsets, "<< /Length " + draw.length + " >>", draw);
                object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + bitmap.getWidth() + " /Height "
                        + bitmap.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                        + jpeg.size() + " >>", jpeg.toByteArray());
            }
            int xref = pdf.size();
            StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            write(pdf, table.toString());
            pdf.writeTo(out);
        }

        private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream)
                throws IOException {
            offsets.add(pdf.size());
            write(pdf, offsets.size() + " 0 obj\n" + dictionary + "\n");
            if (stream != null) {
                write(pdf, "stream\n");
                pdf.write(stream);
                write(pdf, "\nendstream\n");
            }
            write(pdf, "endobj\n");
        }

        private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
            pdf.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** PdfRenderer reads the whole file behind the descriptor at once. */
    @Implements(PdfRenderer.class)
    public static class Renderer {
        private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
        private static final Pattern MEDIA_BOX =
                Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]");
        private static final Pattern IMAGE = Pattern.compile("/XObject\\s*<<\\s*/\\S+\\s+(\\d+)\\s+\\d+\\s+R");
        private static final Pattern LENGTH = Pattern.compile("/Length\\s+(\\d+)(?!\\s+\\d+\\s+R)");

        @RealObject
        private PdfRenderer real;
        private ParcelFileDescriptor input;
        private byte[] data;
        private String text;
        private final List<int[]> sizes = new ArrayList<>();
        private final List<Integer> images = new ArrayList<>();
        private PdfRenderer.Page current;
        private boolean closed;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            this.input = input;
            // Not closed here: the descriptor belongs to input, which close() closes.
            data = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            text = new String(data, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException("file not in PDF format or corrupted");
            }
            // Pages are found by scanning the raw bytes as text, so pages kept inside compressed
            // object streams are not seen here, whereas the platform's renderer parses the file's
            // structure.
            Matcher page = PAGE.matcher(text);
            while (page.find()) {
                int start = text.lastIndexOf("obj", page.start());
                int end = text.indexOf("endobj", page.end());
                String dictionary = text.substring(Math.max(start, 0), end < 0 ? text.length() : end);
                Matcher box = MEDIA_BOX.matcher(dictionary);
                // A page without its own MediaBox inherits one; a file without any gets US Letter.
                if (!box.find() && !(box = MEDIA_BOX.matcher(text)).find()) {
                    sizes.add(new int[] {612, 792});
                } else {
                    sizes.add(new int[] {
                            Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                            Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))});
                }
                // Only an XObject named directly in the page's own dictionary is found; images in
                // inherited or referenced resource dictionaries are not drawn here, though the
                // platform draws them.
                Matcher image = IMAGE.matcher(dictionary);
                images.add(image.find() ? Integer.parseInt(image.group(1)) : -1);
            }
        }

        /** The page's JPEG image, or null when it has none that can be read. */
        Bitmap image(int index) {
            if (images.get(index) < 0) {
                return null;
            }
            Matcher object = Pattern.compile("(?<![0-9])" + images.get(index) + "\\s+0\\s+obj").matcher(text);
            if (!object.find()) {
                return null;
            }
            int stream = text.indexOf("stream", object.end());
            int end = text.indexOf("endobj", object.end());
            if (stream < 0 || (end >= 0 && end < stream)) {
                return null;
            }
            String dictionary = text.substring(object.end(), stream);
            Matcher length = LENGTH.matcher(dictionary);
            if (!dictionary.contains("/DCTDecode") || !length.find()) {
                return null;
            }
            int offset = stream + 6 + (text.startsWith("\r\n", stream + 6) ? 2 : 1);
            int size = Math.min(Integer.parseInt(length.group(1)), data.length - offset);
            return BitmapFactory.decodeByteArray(data, offset, size);
        }

        int[] size(int index) {
            return sizes.get(index);
        }

        void pageClosed() {
            current = null;
        }

        @Implementation
        protected int getPageCount() {
            throwIfClosed();
            return sizes.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            throwIfClosed();
            if (current != null) {
                throw new IllegalStateException("Current page not closed");
            }
            if (index < 0 || index >= sizes.size()) {
                throw new IllegalArgumentException("Invalid page index");
            }
            current = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
            return current;
        }

        @Implementation
        protected void close() {
            throwIfClosed();
            if (current != null) {
                throw new IllegalStateException("Current page not closed");
            }
            closed = true;
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void throwIfClosed() {
            if (closed) {
                throw new IllegalStateException("Already closed");
            }
        }
    }

    /** A page of a [Renderer]; one is open at a time. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private Renderer renderer;
        private int index;
        private boolean closed;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            renderer = Shadow.extract(owner);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return renderer.size(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return renderer.size(index)[1];
        }

        /** Without a transform the page is scaled into the clip, or the whole destination. */
        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            throwIfClosed();
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
                throw new IllegalArgumentException("Unsupported pixel format");
            }
            // renderMode is ignored and clip and transform go unchecked here; PdfRenderer throws
            // IllegalArgumentException for a mode other than display or print, a clip outside the
            // destination or a non-affine transform.
            Bitmap image = renderer.image(index);
            if (image == null) {
                return;
            }
            Rect area = clip != null ? clip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            RectF page = new RectF(0, 0, getWidth(), getHeight());
            if (transform == null) {
                transform = new Matrix();
                transform.setRectToRect(page, new RectF(area), Matrix.ScaleToFit.FILL);
            }
            Canvas canvas = new Canvas(destination);
            canvas.clipRect(area);
            canvas.concat(transform);
            // The image is stretched over the whole page box here, whatever placement the page's
            // content stream gives it, and no other content is drawn; the platform renders the
            // page as its content describes.
            canvas.drawBitmap(image, null, page, null);
        }

        @Implementation
        protected void close() {
            throwIfClosed();
            closed = true;
            renderer.pageClosed();
        }

        private void throwIfClosed() {
            if (closed) {
                throw new IllegalStateException("Already closed");
            }
        }
    }
}
