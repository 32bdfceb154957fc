/*
 * A Runnable that bundles several unrelated deferred actions, with kind choosing which cast
 * applies to target; a mismatched pair throws ClassCastException when run. The actions tear down a
 * QuickJsSpider, resync the danmu view to playback, deliver null results to callbacks, dismiss a
 * dialog, or report a failure to a RetryLoader.RetryCallback.
 */
package android;

import com.whl.quickjs.wrapper.QuickJSContext;
import com.beldero.player.MyVideoView;
import com.beldero.shark.SharkSecrets;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The arguments are (target, kind), the reverse of the field order.
     */
    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QuickJsSpider spider = (QuickJsSpider) this.target;
                try {
                    // The spider object is dropped before the context is destroyed. A failing
                    // destroy is swallowed, and the executor is shut down on both paths.
                    spider.spiderObject = null;
                    QuickJSContext quickJSContext = spider.jsContext;
                    if (quickJSContext != null) {
                        quickJSContext.destroy();
                    }
                } catch (Throwable th) {
                    try {
                        th.getMessage();
                        int i = SharkConfig.DEFAULT_INDEX;
                    } catch (Throwable th2) {
                        // Even if the handler itself throws, the executor is still shut down
                        // before that error is rethrown.
                        spider.executor.shutdown();
                        throw th2;
                    }
                }
                spider.executor.shutdown();
                return;
            case 3:
                MyVideoView myVideoView = (MyVideoView) this.target;
                // Seeks only when the view exists, playback is running and the view is prepared;
                // otherwise nothing happens.
                if (myVideoView.danmuView != null && myVideoView.isPlaying() && myVideoView.danmuView.isPrepared()) {
                    myVideoView.danmuView.seekTo(myVideoView.getCurrentPosition());
                    return;
                }
                return;
            case 4:
                ApiParser.ArrayCallback arrayCallback = (ApiParser.ArrayCallback) this.target;
                // The decoded string is discarded, and the callback only ever receives null.
                SharkSecrets.decodeInts(new int[]{50762, 32384, 16434, 61462, 1274, 32916}, -1546991373);
                arrayCallback.onArray(null);
                return;
            case 5:
                ((ApiParser.JsonCallback) this.target).onResult(null, SharkSecrets.decodeInts(new int[]{37614, 10788, 5270, 42162, 20574, 54320}, -1110168457));
                return;
            case 6:
                ((ApiParser.StringCallback) this.target).onText(null, SharkSecrets.decodeInts(new int[]{29190, 51916, 62590, 17498, 45238, 13528}, -421232054));
                return;
            case 7:
                ((PromoDialog) this.target).dismiss();
                return;
            default:
                // Every kind other than 0 and 3 to 7 lands here, and target must be a
                // RetryLoader.RetryCallback for the cast to succeed.
                RetryLoader.RetryCallback retryCallback = (RetryLoader.RetryCallback) this.target;
                String[] keys = RetryLoader.keys;
                retryCallback.onFailure(SharkSecrets.decodeInts(new int[]{8191, 37087, 25045, 57936}, -308636845));
                return;
        }
    }
}
