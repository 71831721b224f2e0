/*
 * Base for the XML reply parsers. parse builds a namespace-aware pull parser over the given
 * string, and subclasses must call it before reading xpp. Subclasses then fill responseItem, and
 * onComplete hands it to the registered listener.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResponseItem;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {

    protected XmlPullParserFactory factory;
    protected XmlPullParser xpp;
    protected boolean hasError = false;
    protected ResponseItem responseItem;
    private ParsingListener parsingListener;

    public void parse(String respString) throws XmlPullParserException {

        // A new factory and parser are made on every call, so each parse starts from a fresh
        // reader.
        factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        xpp = factory.newPullParser();
        xpp.setInput(new StringReader(respString));
    }

    public void setParsingListener(ParsingListener myParsingListener) {
        this.parsingListener = myParsingListener;
    }

    protected void onComplete() {
        // With no listener set, the parsed item is silently dropped.
        if (parsingListener != null) {
            parsingListener.onParsingComplete(responseItem);
        }
    }
}
