/*
 * Reads a JSON asset once into the static config and indexes one of its arrays into sniffMap. Each
 * array entry has a string field listing several keys joined by a separator. Every listed key maps
 * to that same entry, so a lookup by any of them returns the shared JsonObject.
 */
package android;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class AssetJsonLoader {
	public static JsonObject config;
	public static HashMap<String, JsonObject> sniffMap = new HashMap<>();

	public static void loadConfig() {
		// Only a successful parse makes later calls return here. An empty file or an IOException
		// leaves config null, so the next call reads the asset again.
		if (config != null) return;
		String json, line;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(App.instance.getAssets().open(SharkSecrets.decodeInts(new int[]{31370,50136,2134,24575,40539,52772,12487,30821,45724,54719,5109,22829,61324}, 1225946860)), SharkSecrets.decodeInts(new int[]{31418,50172,2167,24461,40455}, 1225946860)))) {
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) builder.append(line);
			json = builder.toString();
			if (json.isEmpty()) return;
			config = new Gson().fromJson(json, JsonObject.class);
			JsonArray array = config.get(SharkSecrets.decodeInts(new int[]{31370,50136,2134,24531}, 1225946860)).getAsJsonArray();
			for (JsonElement element : array) {
				JsonObject object = (JsonObject) element;
				String[] keys = object.get(SharkSecrets.decodeInts(new int[]{31361,50121,2140,24517}, 1225946860)).getAsString().trim().split(SharkSecrets.decodeInts(new int[]{31427}, 1225946860));
				// A key listed in several entries ends up mapped to the last of them.
				for (String key : keys) sniffMap.put(key, object);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
