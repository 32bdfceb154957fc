/*
 * Converts Java values into QuickJS values for a given context. toJsValue does the dispatching: it
 * passes JS objects, functions and scalars through unchanged. Maps, lists, byte arrays and other
 * arrays go to builders that call back into it for each element, so nested values are converted
 * recursively. Several public entry points only delegate to mapToJsObject. The map-creator helpers
 * either ask the creator for a map or return a new HashMap that ignores it.
 */
package android;

import com.whl.quickjs.wrapper.JSArray;
import com.whl.quickjs.wrapper.JSCallFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.MapCreator;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsValueConverter {
    public static Map createMapFromCreator(MapCreator mapCreator) {
        return mapCreator.createMap();
    }

    public static JSArray listToJsArray(QuickJSContext quickJSContext, List<?> list) {
        JSArray newJSArray = quickJSContext.createNewJSArray();
        // A null or empty list gives an empty JS array, not null.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Each element is converted before it is stored at the same index.
                newJSArray.set(toJsValue(quickJSContext, list.get(i)), i);
            }
        }
        return newJSArray;
    }

    public static Map newHashMap(MapCreator mapCreator) {
        // The creator argument is ignored.
        return new HashMap();
    }

    public static JSObject mapToJsObjectB(QuickJSContext quickJSContext, Map<?, ?> map) {
        return mapToJsObject(quickJSContext, map);
    }

    public static Map createMapWithCreator(MapCreator mapCreator) {
        return mapCreator.createMap();
    }

    public static JSObject mapToJsObjectC(QuickJSContext quickJSContext, Map<?, ?> map) {
        return mapToJsObject(quickJSContext, map);
    }

    public static JSObject toJsObject(QuickJSContext quickJSContext, Map<?, ?> map) {
        return mapToJsObject(quickJSContext, map);
    }

    public static Object toJsValue(QuickJSContext quickJSContext, Object obj) {
        if (obj == null) {
            return null;
        }
        // 已经是 JS 侧对象/函数
        if (obj instanceof JSObject || obj instanceof JSCallFunction) {
            return obj;
        }
        // 递归映射
        if (obj instanceof Map<?, ?>) {
            return mapToJsObject(quickJSContext, (Map<?, ?>) obj);
        }
        if (obj instanceof List<?>) {
            return listToJsArray(quickJSContext, (List<?>) obj);
        }
        // byte[] 当做数字数组传给 JS
        if (obj instanceof byte[]) {
            return bytesToJsArray(quickJSContext, (byte[]) obj);
        }
        // 数组也一并转换
        if (obj.getClass().isArray()) {
            JSArray arr = quickJSContext.createNewJSArray();
            int len = Array.getLength(obj);
            for (int i = 0; i < len; i++) {
                Object el = Array.get(obj, i);
                arr.set(toJsValue(quickJSContext, el), i);
            }
            return arr;
        }
        // 其它原始类型/字符串/数字等直接透传
        return obj;
    }

    public static JSObject mapToJsObject(QuickJSContext quickJSContext, Map<?, ?> map) {
        JSObject newJSObject = quickJSContext.createNewJSObject();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                // Null keys are skipped; other keys become property names through String.valueOf,
                // so an Integer key 5 becomes "5" and keys that turn into the same string
                // overwrite each other in iteration order.
                if (key == null) {
                    continue;
                }
                Object value = entry.getValue();
                quickJSContext.setProperty(newJSObject, String.valueOf(key), toJsValue(quickJSContext, value));
            }
        }
        return newJSObject;
    }

    public static JSArray bytesToJsArray(QuickJSContext qctx, byte[] data) {
        JSArray arr = qctx.createNewJSArray();
        // A null or empty array gives an empty JS array.
        if (data == null || data.length == 0) return arr;
        // Bytes are widened to int without masking, so 0xFF arrives in JS as -1, not 255.
        for (int i = 0; i < data.length; i++) {
            // Java byte 是有符号 -128~127，这里保持原样传给 JS
            arr.set((int) data[i], i);
        }
        return arr;
    }
}
