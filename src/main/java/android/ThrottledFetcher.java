/*
 * When a URL has been stored, issues two array requests through ApiParser, each with its own
 * callback. Each request URL is ApiParser.baseUrl plus a looked-up path and the URL-encoded stored
 * URL. Calls made less than 20 seconds after the last accepted call return at once, and an empty
 * saved URL skips only the request being built.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;

public final class ThrottledFetcher {
	/**
	 * Static, so one 20-second window covers all callers; it starts at 0, so the first call always
	 * passes.
	 */
	public static long lastRequestTime;

	public static void fetch() {
		if (!AppUtils.hasStoredUrl()) return;

		long now = System.currentTimeMillis();
		// runs at most once every 20 seconds
		if (now - lastRequestTime < 20000L) {
			return;
		}

		// The time is recorded before the requests are built, so a skipped or failed request still
		// starts the window.
		lastRequestTime = now;

		FirstFetchCallback firstCallback = new FirstFetchCallback();
		OkHttpClient client = ApiParser.httpClient;
		String baseUrl = AppUtils.getSavedUrl();
		if (TextUtils.isEmpty(baseUrl)) {
			SharkSecrets.r(new int[]{50692, 28178, 36005}, -813539577);
		} else {
			// An exception while building or starting the first request is caught, so the second
			// request is still attempted.
			try {
				String firstUrl = ApiParser.baseUrl 
					+ SharkSecrets.get(SharkSecrets.r(new int[]{41286, 6144, 54147, 33813, 17809, 5622, 60171, 41882, 26883, 3681, 51243, 33519}, -813539577))
					+ SharkSecrets.r(new int[]{41233, 6172, 54169, 33797, 17859}, -813539577)
					+ URLEncoder.encode(baseUrl, SharkSecrets.r(new int[]{41339, 6205, 54198, 33868, 17862}, -813539577))
					+ SharkSecrets.r(new int[]{41224, 6169, 54172, 33792, 17802, 5602, 60189, 41911, 26910, 3625, 51251, 33525}, -813539577);
				
				ApiParser.fetchArray(firstUrl, firstCallback);
			} catch (Exception e) {
				SharkSecrets.r(new int[]{10476, 28514, 22592, 56116, 50761, 18002, 45635, 12000}, -813539577);
			}
		}

		SecondFetchCallback secondCallback = new SecondFetchCallback();
		OkHttpClient httpClient2 = ApiParser.httpClient;
		// The saved URL is read again and the second request is built the same way, with a
		// different path and no trailing segment.
		String url2 = AppUtils.getSavedUrl();
		if (TextUtils.isEmpty(url2)) {
			SharkSecrets.r(new int[]{50692, 28178, 36005}, -813539577);
		} else {
			try {
				String secondUrl = ApiParser.baseUrl 
					+ SharkSecrets.get(SharkSecrets.r(new int[]{41288, 6152, 54150, 33854, 17806, 5617, 60190, 41897}, -813539577))
					+ SharkSecrets.r(new int[]{41233, 6172, 54169, 33797, 17859}, -813539577)
					+ URLEncoder.encode(url2, SharkSecrets.r(new int[]{41339, 6205, 54198, 33868, 17862}, -813539577));
				
				ApiParser.fetchArray(secondUrl, secondCallback);
			} catch (Exception e) {
				SharkSecrets.r(new int[]{50200, 40358, 20551, 55223, 7375, 39073}, -813539577);
			}
		}
	}
}
