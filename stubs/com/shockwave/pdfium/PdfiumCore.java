/*
 * Stand-in for pdfium's renderer (com.github.mhiew:pdfium-android), whose native libraries cannot
 * load on a JVM. It replaces the served PdfiumCore class with the members that the PDF view calls
 * and hands the real work (opening, page count and sizes, drawing, links, outline) to Apache PDFBox.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PdfiumCore {
    private static final Map<Long, PDDocument> DOCUMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The descriptor number cannot be read on a JVM: read the bytes through the descriptor.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return newDocument(bytes.toByteArray(), password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument pdf = PDDocument.load(data, password == null ? "" : password);
        PdfDocument document = new PdfDocument();
        document.mNativeDocPtr = NEXT_POINTER.getAndIncrement();
        DOCUMENTS.put(document.mNativeDocPtr, pdf);
        return document;
    }

    private static PDDocument pdf(PdfDocument document) {
        return DOCUMENTS.get(document.mNativeDocPtr);
    }

    public int getPageCount(PdfDocument document) {
        return pdf(document).getNumberOfPages();
    }

    /**
     * Only hands out a new number and records it for the page; unlike pdfium, which opens the
     * native page here, nothing is loaded, and the later calls work from the document alone.
     */
    public long openPage(PdfDocument document, int pageIndex) {
        long pointer = NEXT_POINTER.getAndIncrement();
        document.mNativePagesPtr.put(pageIndex, pointer);
        return pointer;
    }

    /** Page box in points, turned as the page shows. */
    private static float[] points(PDPage page) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return turned ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
    }

    public Size getPageSize(PdfDocument document, int pageIndex) {
        float[] size = points(pdf(document).getPage(pageIndex));
        return new Size(Math.round(size[0] * dpi / 72f), Math.round(size[1] * dpi / 72f));
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot goes unused in this stub, while pdfium uses it to decide whether annotations
        // are drawn.
        PDDocument pdf = pdf(document);
        if (pdf == null) {
            return; // closed while the page waited to be drawn
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.translate(startX, startY);
        float[] size = points(pdf.getPage(pageIndex));
        try {
            new PDFRenderer(pdf).renderPageToGraphics(pageIndex, graphics, drawSizeX / size[0], drawSizeY / size[1]);
        } catch (IOException e) {
            return; // as pdfium does, a page that cannot be drawn stays blank
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument document) {
        PDDocument pdf = DOCUMENTS.remove(document.mNativeDocPtr);
        document.mNativePagesPtr.clear();
        try {
            if (pdf != null) {
                pdf.close();
            }
        } catch (IOException ignored) {
            // Nothing is left to release.
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        PDDocumentInformation info = pdf(document).getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        meta.subject = info.getSubject();
        meta.keywords = info.getKeywords();
        meta.creator = info.getCreator();
        meta.producer = info.getProducer();
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        List<PdfDocument.Bookmark> top = new ArrayList<>();
        PDDocument pdf = pdf(document);
        if (pdf.getDocumentCatalog().getDocumentOutline() != null) {
            addBookmarks(pdf, pdf.getDocumentCatalog().getDocumentOutline(), top);
        }
        return top;
    }

    private static void addBookmarks(PDDocument pdf, PDOutlineNode node, List<PdfDocument.Bookmark> into) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                PDPage page = item.findDestinationPage(pdf);
                bookmark.pageIdx = page == null ? 0 : pdf.getPages().indexOf(page);
            } catch (IOException e) {
                bookmark.pageIdx = 0;
            }
            addBookmarks(pdf, item, bookmark.getChildren());
            into.add(bookmark);
        }
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        PDDocument pdf = pdf(document);
        try {
            for (PDAnnotation annotation : pdf.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                RectF bounds = new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
                Integer target = null;
                if (link.getDestination() instanceof PDPageDestination) {
                    target = ((PDPageDestination) link.getDestination()).retrievePageNumber();
                }
                String uri = link.getAction() instanceof PDActionURI ? ((PDActionURI) link.getAction()).getURI() : null;
                links.add(new PdfDocument.Link(bounds, target, uri));
            }
        } catch (IOException e) {
            return links;
        }
        return links;
    }

    /** Maps a rectangle in page points (origin bottom left) onto the drawn page's pixels. */
    public RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // The rotate argument is ignored in this stub, unlike pdfium, which applies it to the
        // mapping; here the rectangle is only scaled from points to the draw size and flipped so
        // that y grows downward.
        float[] size = points(pdf(document).getPage(pageIndex));
        float sx = sizeX / size[0];
        float sy = sizeY / size[1];
        return new RectF(startX + coords.left * sx, startY + (size[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (size[1] - coords.bottom) * sy);
    }
}
