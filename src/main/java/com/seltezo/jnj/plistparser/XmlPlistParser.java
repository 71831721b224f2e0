/*
 * Loads a property list from an input stream through XMLPropertyListConfiguration and exposes its
 * stored objects as lists. It can also write a list's strings and tipID entries to the debug log.
 */
package com.seltezo.jnj.plistparser;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class XmlPlistParser extends XMLPropertyListConfiguration {

    private static final String TAG = "+++APP+++";

    public XmlPlistParser(InputStream inputStream) {
        super(inputStream);
    }

    public ArrayList<?> getPlistKeyValueObject(String keyValue) {
        // The stored object is cast to ArrayList, so a non-list value throws ClassCastException,
        // while a null value comes back as null.
        return (ArrayList<?>) getConfigurationObject(keyValue);
    }

    public ArrayList<?> getPlistKeyValueObject() {
        return (ArrayList<?>) getConfigurationObject();
    }

    // log the list's strings and tip ids
    public void dumpArrayList(ArrayList<?> list) {
        {
            // A null list throws NullPointerException here, and an empty list logs nothing.
            for (Iterator<?> iter = list.iterator(); iter.hasNext(); ) {
                Object o = iter.next();
                if (o instanceof String) {
                    // Top-level strings are logged one per line, and Integer items are skipped.
                    Log.d(TAG + "==", "\t" + o);
                } else if (o instanceof Integer) {
                } else if (o instanceof HashMap<?, ?>) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> hash = (HashMap<String, Object>) o;

                    for (Iterator<String> hashIter = hash.keySet().iterator();
                         hashIter.hasNext(); ) {
                        String key = hashIter.next();
                        Object value = hash.get(key);
                        if (value instanceof Integer) {
                        } else if (value instanceof String) {
                            // Among the string values in a map, only the key "tipID", in any
                            // letter case, is logged.
                            if (key.equalsIgnoreCase("tipID")) {
                                Log.d(TAG, "\t\t " + key + " = " + value);
                            }
                        } else if (value instanceof ArrayList<?>) {
                            // Elements of a list value are taken to be maps; the unchecked cast
                            // only fails, with ClassCastException, once the loop reaches an
                            // element that is not a map.
                            @SuppressWarnings("unchecked")
                            ArrayList<HashMap<String, Object>> arrayValue = (ArrayList<HashMap<String, Object>>) value;

                            for (HashMap<String, Object> hashTip : arrayValue) {
                                Iterator<String> tipIter = hashTip.keySet().iterator();
                                // Each nested map's keys are stepped through, but nothing from
                                // them is logged.
                                while (tipIter.hasNext()) {
                                    tipIter.next();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
