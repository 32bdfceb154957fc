/*
 * Blocks its thread while waiting for a token from TokenSource, then reports the outcome once
 * through the stored callback, which must be a TokenClient.TokenCallback or the casts throw
 * ClassCastException. Each pass reads the token. A non-empty token goes to onToken and ends the
 * task; otherwise the task sleeps and retries. When the retries run out, onError receives a
 * message built by SharkSecrets.r.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

public final class PollingTask implements Runnable {
    public final TokenSource.Callback callback;


    public PollingTask(TokenSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The pre-decrement makes the loop run 19 times, not 20, as retryCount goes 19, 18 … 1 and
        // stops at 0. A sleep also follows the last failed read, so with no token the task gives
        // up after about 19 seconds.
        int retryCount = 20;
        // Poll once a second until a token is available
        while (--retryCount > 0) {
            String token = TokenSource.read();
            // TextUtils.isEmpty treats null and "" alike, so a missing token counts as not ready.
            if (!TextUtils.isEmpty(token)) {
                ((TokenClient.TokenCallback) callback).onToken(token);
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is logged, the thread's interrupted flag (cleared by the throw) is
                // restored, and the task stops polling.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        int[] data = new int[]{51857, 40357, 32679, 59712, 10791, 37422};
        int index = -1966700711;
        // The error text comes from SharkSecrets.r applied to the fixed array and index above.
        // onError is reached only after every retry fails.
        String message = SharkSecrets.r(data, index);
        TokenSource.Callback callback = this.callback;
        ((TokenClient.TokenCallback) callback).onError(message);
    }
}
