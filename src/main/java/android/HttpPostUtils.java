/*
 * Sends form-encoded POST requests asynchronously and reads a stored token from Hawk storage.
 */
package android;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpPostUtils {

	public static void postForm(String url, Map<String, String> params, Callback callback) {
		// Starts from the shared main client when it exists, so that client's settings carry over.
		// Otherwise it builds a fresh client with only the provider's proxy selector and
		// authenticator. In both cases the read, write and connect timeouts are then set to one
		// second each for this call.
		OkHttpClient oc = NetworkSetup.mainClient;
		OkHttpClient.Builder b;
		if (oc != null) {
			b = oc.newBuilder();
		} else {
			b = new OkHttpClient.Builder().proxySelector(NetworkSetup.getProxySelector()).proxyAuthenticator(NetworkSetup.getProxyAuthenticator());
		}
		b.readTimeout(1000, TimeUnit.MILLISECONDS);
		b.writeTimeout(1000, TimeUnit.MILLISECONDS);
		b.connectTimeout(1000, TimeUnit.MILLISECONDS);
		oc = b.build();
		FormBody.Builder builder = new FormBody.Builder();
		// Every map entry becomes one form field in iteration order; an empty map yields an empty
		// form body.
		if (params.size() > 0) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				builder.add(e.getKey(), e.getValue());
			}
		}

		FormBody formBody = builder.build();
		Request request = new Request.Builder().url(url).post(formBody).build();

		// enqueue returns at once, and OkHttp later calls callback on its own background thread
		// with either the response or the failure.
		oc.newCall(request).enqueue(callback);
	}

	public static String getStoredToken() {
		// Returns null when nothing is stored under the key.
		return Hawk.get(SharkSecrets.r(new int[]{56156, 25100, 43421, 65038, 16266, 28641, 37165, 55740, 4885, 29792,
				45617, 63708, 20043, 3260, 56930, 33036}, 823475052), null);
	}
}
