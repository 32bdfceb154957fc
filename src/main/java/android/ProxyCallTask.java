/*
 * Runs one of three QuickJS jobs for a spider as a Callable, with the mode set at construction
 * choosing the job. The jobs are building an init-params object, parsing JSON text into a JS
 * value, or calling the script's proxy function and turning the array it returns into a Java
 * response. The argument is cast by mode: a String for 0 and 1, a Map otherwise. A wrong argument
 * type throws ClassCastException only when call runs. The proxy response has four slots: two
 * leading values passed through, a body InputStream, and a header map or null.
 */
package android;

import android.text.TextUtils;
import android.util.Base64;

import com.whl.quickjs.wrapper.JSArray;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.JSUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProxyCallTask implements Callable {
    public final QuickJsSpider bridge;
    public final Object argument;
    /**
     * 0 builds params, 1 parses JSON, and any other value runs the proxy.
     */
    public final int mode;

    public ProxyCallTask(QuickJsSpider quickJsSpider, Object obj, int i) {
        this.mode = i;
        this.bridge = quickJsSpider;
        this.argument = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                QuickJsSpider spider = this.bridge;
                String str = (String) this.argument;
                JSObject params = spider.newJsObject();
                // stype is always 3; skey falls back to defaultSiteKey when siteKey is null or
                // empty.
                spider.setProperty(params, "stype", 3);
                spider.setProperty(params, "skey", TextUtils.isEmpty(spider.siteKey) ? spider.defaultSiteKey : spider.siteKey);
                // ext 为合法 JSON 时解析成 JS 对象，否则按原字符串传入
                boolean isJson = false;
                try {
                    // Only text that parses as a JSON object counts; a JSON array string or any
                    // other text is passed on as a plain string.
                    new JSONObject(str);
                    isJson = true;
                } catch (Exception e) {
                }
                spider.setProperty(params, "ext", isJson ? (JSObject) spider.jsContext.parse(str) : str);
                return params;
            case 1:
                return this.bridge.jsContext.parse((String) this.argument);
            default:
                QuickJsSpider proxySpider = this.bridge;
                Map map = (Map) this.argument;
                final int IDX_CONTENT_TYPE = 0;
                final int IDX_MIME = 1;
                final int IDX_DATA = 2;   // 数据（字节数组 or 字符串）
                final int IDX_HEADERS = 3;   // headers（可选）
                final int IDX_ISBASE64 = 4;   // 是否Base64（可选）
                // The request map becomes a JS object and is the single argument to the script's
                // proxy function. The result must be a JS array, or the cast throws.
                JSObject jsObject = new JSUtils<Object>().toObj(proxySpider.jsContext, map);
                JSFunction func = proxySpider.spiderObject.getJSFunction("proxy");
                JSArray function = (JSArray) func.call(jsObject);
                JSONArray jsv = JSUtils.toJsonArray(function);
                // Headers are looked at only when the returned array reaches a fourth slot and
                // that slot is not null.
                boolean hasHeaders = jsv.length() > IDX_HEADERS && jsv.opt(IDX_HEADERS) != null;

                // The output always has four slots, even when the script returns five; the fifth
                // slot only changes how the body is built.
                Object[] array = new Object[4];
                array[IDX_CONTENT_TYPE] = jsv.opt(IDX_CONTENT_TYPE);
                array[IDX_MIME] = jsv.opt(IDX_MIME); // mime
                Object data = jsv.opt(IDX_DATA);
                InputStream body;
                // A numeric array becomes one byte per element, keeping the low 8 bits: 255
                // becomes -1 and 256 becomes 0. Elements that are not numbers become 0 through
                // optInt.
                if (data instanceof JSONArray) {
                    JSONArray dataJs = (JSONArray) data;
                    byte[] bytes = new byte[dataJs.length()];
                    for (int i = 0; i < dataJs.length(); i++) {
                        int value = dataJs.optInt(i);
                        bytes[i] = (byte) value;
                    }
                    body = new ByteArrayInputStream(bytes);
                } else {
                    // Any other value is turned into a string and encoded with the platform
                    // default charset; if the data slot is absent, data is null and toString
                    // throws.
                    String dataStr = data.toString();
                    body = new ByteArrayInputStream(dataStr.getBytes());
                }
                array[IDX_DATA] = body;
                Map<String, String> header = null;
                if (hasHeaders) {
                    Object headerObj = jsv.opt(IDX_HEADERS);
                    header = new HashMap<>();
                    // Three header shapes are accepted: a JSON object, a JSON object held as a
                    // string, or a Java map. Values are turned into strings. Any other type leaves
                    // the map empty.
                    if (headerObj instanceof JSONObject) {
                        JSONObject headerMap = (JSONObject) headerObj;
                        Iterator<String> keys = headerMap.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = headerMap.optString(key);
                            header.put(key, value);
                        }
                    } else if (headerObj instanceof String) {
                        JSONObject headerMap;
                        try {
                            headerMap = new JSONObject((String) headerObj);
                            Iterator<String> keys = headerMap.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = headerMap.optString(key);
                                header.put(key, value);
                            }
                        } catch (JSONException e) {
                            e.toString();
                        }
                    } else if (headerObj instanceof Map) {
                        Map<?, ?> headerMap = (Map<?, ?>) headerObj;
                        for (Map.Entry<?, ?> entry : headerMap.entrySet()) {
                            header.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                }
                // Null when the script supplied no headers; an empty map when the slot held a type
                // that is not accepted.
                array[IDX_HEADERS] = header;

                // 若携带第5个参数（isBase64），并且为 1：把 data 字符串按 Base64 解码为 byte[] 流
                if (jsv.length() > IDX_ISBASE64) {
                    try {
                        // Only the exact value 1 triggers decoding. The data slot is read again as
                        // a string, so the script is expected to have returned text rather than a
                        // byte array.
                        if (jsv.optInt(IDX_ISBASE64) == 1) {
                            String b64 = jsv.optString(IDX_DATA);
                            // 兼容 "data:image/png;base64,xxxxx" 这种前缀
                            if (b64.contains("base64,")) {
                                // Everything up to and including the marker is dropped, so
                                // "data:image/png;base64,QUJD" decodes only "QUJD", giving the
                                // bytes of "ABC".
                                b64 = b64.substring(b64.indexOf("base64,") + "base64,".length());
                            }
                            byte[] decoded = Base64.decode(b64, Base64.DEFAULT);
                            body = new ByteArrayInputStream(decoded);
                            array[IDX_DATA] = body;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return array;
        }
    }
}
