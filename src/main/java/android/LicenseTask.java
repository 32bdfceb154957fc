/*
 * Runnable that performs one of two deferred jobs, chosen by which constructor built it. Kind 0
 * hands an offline-license step to OfflineLicenseHelper.qx, and kind 1 delivers a resolved play
 * URL. The four Object fields hold the constructor arguments in order, so their types differ per
 * kind and run casts them back.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

public final class LicenseTask implements Runnable {
    public final Object objA;
    public final Object objB;
    public final Object objC;
    public final Object objD;
    public final int code;
    public final int kind;

    public LicenseTask(int code, UrlResolver.ResolveResult resolveResult, Context context, String fallbackUrl, UrlResolver.Callback callback) {
        this.kind = 1;
        this.code = code;
        this.objA = resolveResult;
        this.objB = context;
        this.objC = fallbackUrl;
        this.objD = callback;
    }

    public LicenseTask(OfflineLicenseHelper offlineLicenseHelper, int code, byte[] licenseData, LicenseListener listener, Format format) {
        this.kind = 0;
        this.objA = offlineLicenseHelper;
        this.code = code;
        this.objB = licenseData;
        this.objC = listener;
        this.objD = format;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineLicenseHelper.qx((OfflineLicenseHelper) this.objA, this.code, (byte[]) this.objB, (LicenseListener) this.objC, (Format) this.objD);
                return;
            default:
                int code = this.code;
                UrlResolver.ResolveResult resolveResult = (UrlResolver.ResolveResult) this.objA;
                Context context = (Context) this.objB;
                String fallbackUrl = (String) this.objC;
                UrlResolver.Callback callback = (UrlResolver.Callback) this.objD;

                // Results for a superseded request are dropped: with currentRequestId 5, a task
                // built with code 4 returns without calling back.
                if (code != UrlResolver.currentRequestId) return;

                // When the result still needs a request, a small JSON body with two encoded fields
                // is built and sent to the resolved URL, or to fallbackUrl if that URL is empty. A
                // failed put is ignored, and the request goes out with whatever was added.
                if (resolveResult.needsRequest) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put(SharkSecrets.r(new int[]{19023, 62223, 14472}, -308636845), SharkSecrets.r(new int[]{19009, 62216, 14486, 28441, 44695}, -308636845));
                        jSONObject.put(SharkSecrets.r(new int[]{19022, 62212, 14484, 28432}, -308636845), SharkSecrets.r(new int[]{19017, 62227, 14477, 28435, 44684, 65269, 20}, -308636845));
                    } catch (Exception ignored) {
                    }
                    UrlResolver.sendRequest(context, TextUtils.isEmpty(resolveResult.url) ? fallbackUrl : resolveResult.url, jSONObject, new DeferredTask(callback, 8), -1, code, callback);
                    return;
                }

                // Otherwise the URL is passed straight on; the callback must also be a
                // PlayUrlCallback, or the cast throws.
                String url = !TextUtils.isEmpty(resolveResult.url) ? resolveResult.url : fallbackUrl;
                ((PlayUrlCallback) callback).onPlayUrl(url, null);
                return;
        }
    }
}
