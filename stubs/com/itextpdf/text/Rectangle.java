/*
 * Stand-in for iText 5's com.itextpdf.text.Rectangle (AGPL, not used): the page size the app passes,
 * handing on to OpenPDF's com.lowagie.text.Rectangle.
 */
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(float width, float height) {
        super(width, height);
    }
}
