/*
 * Works only for RetryLoader.ACTION_UPDATE_CONFIG; any other action does nothing. It sets up the
 * shared WebVideoSniffer in RetryLoader.sniffer from the JSON config, reading headers, a script
 * and two keyword lists from fixed keys. It then has the sniffer load the url. The outcome goes to
 * a ConfigLoadCallback built from this task's action, listener, config, delay and completion
 * runnable.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

public final class ConfigUpdateTask implements Runnable {
    public final int action;
    public final Context context;
    public final JSONObject config;
    public final String url;
    public final RetryLoader.RetryCallback listener;
    public final int delayMs;
    public final Runnable onComplete;

    public ConfigUpdateTask(int action, Context context, JSONObject config,
                            String url, RetryLoader.RetryCallback listener, int delayMs,
                            Runnable onComplete) {
        this.action = action;
        this.context = context;
        this.config = config;
        this.url = url;
        this.listener = listener;
        this.delayMs = delayMs;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        if (this.action == RetryLoader.ACTION_UPDATE_CONFIG) {
            // Created on first use with this task's context and reused by later tasks.
            if (RetryLoader.sniffer == null) {
                RetryLoader.sniffer = new WebVideoSniffer(this.context);
            }

            String value = this.config.optString(SharkSecrets.r(new int[]{19026, 62232, 14469, 28433, 44687, 65250}, -308636845));
            // optString returns "" for a missing key, so the second key is read only when the
            // first is missing or empty.
            String headerJson = TextUtils.isEmpty(value)
                    ? this.config.optString(SharkSecrets.r(new int[]{19026, 62232, 14469, 28433, 44687, 65250, 21}, -308636845))
                    : value;
            WebVideoSniffer sniffer = RetryLoader.sniffer;
            // Cleared first so headers from an earlier config do not carry over.
            sniffer.extraHeaders.clear();
            sniffer.extraHeaders.putAll(WebVideoSniffer.parseHeaders(headerJson));
            // Read from the freshly parsed headers, so it always matches the current config.
            sniffer.userAgent = (String) sniffer.extraHeaders.get(SharkSecrets.r(new int[]{5115, 43674, 24853, 13971,
                    63315, 42821, 22933, 4384, 56221, 48352}, 1098799630));
            String scriptValue = this.config.optString(SharkSecrets.r(new int[]{19018, 62225, 14469, 28428, 44730, 65265, 1,
                    18612, 33323, 58735, 9010, 27123, 57213, 40372}, -308636845));
            if (TextUtils.isEmpty(scriptValue)) {
                // Fallback key, used when the first script key is missing or empty.
                scriptValue = this.config.optString(SharkSecrets.r(new int[]{19018, 62236, 14467, 28432, 44710, 65279, 7,
                        18613, 33325, 58739}, -308636845));
            }

            sniffer = RetryLoader.sniffer;
            String keywords = this.config.optString(SharkSecrets.r(new int[]{19021, 62229, 14477, 28417, 44687, 65244, 15,
                    18594, 33299}, -308636845));
            String mediaKeywords = this.config.optString(SharkSecrets.r(new int[]{19032, 62225, 14469, 28438, 44673, 65244,
                    15, 18594, 33299}, -308636845));
            WebVideoSniffer.fillSet(sniffer.extraKeywords, keywords);
            WebVideoSniffer.fillSet(sniffer.extraMediaKeywords, mediaKeywords);
            // A missing or empty script becomes null, while a whitespace-only one passes isEmpty
            // and is stored as "" after trim.
            sniffer.script = TextUtils.isEmpty(scriptValue) ? null : scriptValue.trim();
            // Called last, after every sniffer setting above is in place.
            RetryLoader.sniffer.load(this.url, new ConfigLoadCallback(this.action, this.listener, this.config, this.delayMs, this.onComplete));
        }

    }
}
