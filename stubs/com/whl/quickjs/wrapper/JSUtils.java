/*
 * Stand-in for the QuickJS wrapper's JSUtils (com.whl.quickjs.wrapper, served by no registry):
 * copies Java maps into JS objects and JS arrays into org.json arrays, through Rhino.
 */
package com.whl.quickjs.wrapper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

public class JSUtils<T> {

    /** Copies map into a new JS object; nested maps and lists are copied too. */
    public JSObject toObj(QuickJSContext context, Map<?, ?> map) {
        JSObject object = context.createNewJSObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            context.setProperty(object, String.valueOf(entry.getKey()), toValue(context, entry.getValue()));
        }
        return object;
    }

    private Object toValue(QuickJSContext context, Object value) {
        if (value instanceof Map) return toObj(context, (Map<?, ?>) value);
        if (value instanceof List) {
            JSArray array = context.createNewJSArray();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) array.set(toValue(context, list.get(i)), i);
            return array;
        }
        return value;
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
