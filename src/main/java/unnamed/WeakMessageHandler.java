/*
 * Handler that forwards messages to a weakly held MessageListener, so the handler and its queued
 * messages do not keep the listener alive. Once the listener is collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {

    private final WeakReference<MessageListener> target;

    public WeakMessageHandler(MessageListener listener) {
        // The inherited no-argument Handler constructor ties this handler to the Looper of the
        // thread that constructs it.
        this.target = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = target.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
