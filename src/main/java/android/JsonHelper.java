/*
 * Reads a Gson JSON object into a string map: primitive values as their text, others as their
 * JSON. null, JSON null or anything that is not an object gives an empty map.
 */
package android;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public final class JsonHelper {
    public static Map<String, String> jsonToMap(JsonElement json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || !json.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
