/*
 * Stand-in for iText 5's com.itextpdf.text.Document (AGPL, not used): the members the certificate PDF
 * uses, handing on to OpenPDF's com.lowagie.text.Document.
 */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop,
            float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public boolean add(Image image) {
        return super.add(image.image);
    }
}
