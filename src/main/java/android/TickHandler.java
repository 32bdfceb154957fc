/*
 * Handler that answers every message by posting a fresh empty message to itself one second later,
 * so one message keeps a one-second tick going.
 */
package android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler {
    
    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // 每秒重新发送一条消息
        this.sendMessageDelayed(this.obtainMessage(), 1000L);
    }
}
