/*
 * Stand-in for iText 5's com.itextpdf.text.Image (AGPL, not used): an image file read by OpenPDF.
 */
package com.itextpdf.text;

import java.io.IOException;

public class Image {

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(String filename) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    public float getWidth() {
        return image.getWidth();
    }

    public float getHeight() {
        return image.getHeight();
    }
}
