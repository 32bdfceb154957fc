/*
 * Stand-in for the QuickJS wrapper's JSUtils (com.whl.quickjs.wrapper, served by no registry):
 * copies Java maps into JS objects and JS arrays into org.json arrays, through Rhino.
 */
package com.whl.quickjs.wrapper;

import android.JsValueConverter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

public class JSUtils<T> {

    /** Copies map into a new JS object; nested maps and lists are copied too (by the app's converter). */
    public JSObject toObj(QuickJSContext context, Map<?, ?> map) {
        return JsValueConverter.mapToJsObject(context, map);
    }

    /** The array's JSON form, as JSON.stringify writes it, read back by org.json. */
    public static JSONArray toJsonArray(JSArray array) {
        try {
            return new JSONArray(array.context.stringify(array));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
