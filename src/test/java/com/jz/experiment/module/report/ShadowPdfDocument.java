/*
 * Stands in for PdfDocument under Robolectric. startPage gives each page a real Canvas over a new
 * ARGB bitmap of the page size. finishPage records that bitmap's size as one text line. writeTo
 * emits a PDF header followed by those lines. finishPage reads the bitmap from the latest
 * startPage, so every finishPage needs a startPage before it.
 */
package com.jz.experiment.module.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric has no native PDF writer: this one lets the page be drawn on a bitmap canvas and
 * writes a PDF header with each finished page's size.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Holds one "% page WxH" line per finished page; a 200 by 100 page adds "% page 200x100".
     */
    private final StringBuilder mPages = new StringBuilder();
    private Bitmap mPage;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        mPage = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page is built reflectively around the bitmap canvas and the given page info, so drawing
        // code gets a usable canvas.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ReflectionHelpers.ClassParameter.from(Canvas.class, new Canvas(mPage)),
                ReflectionHelpers.ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        mPages.append("% page ").append(mPage.getWidth()).append('x').append(mPage.getHeight()).append('\n');
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Writes the header line and then the page lines in finish order as UTF-8; with no
        // finished pages only the header is written.
        out.write(("%PDF-1.4\n" + mPages).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Nothing is held that needs releasing, so close does nothing.
     */
    @Implementation
    protected void close() {
    }
}
