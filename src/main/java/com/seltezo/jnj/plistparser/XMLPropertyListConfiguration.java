package com.seltezo.jnj.plistparser;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an XML property list from a stream: dict becomes HashMap&lt;String, Object&gt;, array
 * ArrayList&lt;Object&gt;, string String, integer Integer, true/false Boolean. A plist that cannot
 * be read leaves the configuration empty.
 */
public class XMLPropertyListConfiguration {

    private Object root;

    public XMLPropertyListConfiguration(InputStream inputStream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, null);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && !parser.getName().equals("plist")) {
                    root = readValue(parser);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("XMLPropertyList", "Plist not read", e);
        }
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private Object readValue(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        if (tag.equals("dict")) {
            HashMap<String, Object> dict = new HashMap<String, Object>();
            String key = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else {
                    dict.put(key, readValue(parser));
                }
            }
            return dict;
        } else if (tag.equals("array")) {
            ArrayList<Object> array = new ArrayList<Object>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                array.add(readValue(parser));
            }
            return array;
        } else if (tag.equals("true") || tag.equals("false")) {
            parser.nextTag();
            return Boolean.valueOf(tag);
        }
        String text = parser.nextText();
        return tag.equals("integer") ? (Object) Integer.valueOf(text.trim()) : text;
    }

    public Object getConfigurationObject(String key) {
        return root instanceof HashMap ? ((HashMap<?, ?>) root).get(key) : null;
    }

    public Object getConfigurationObject() {
        return root;
    }
}
