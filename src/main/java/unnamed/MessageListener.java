/*
 * Receives each Message that WeakMessageHandler handles while this listener is still reachable.
 */
package unnamed;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message msg);
}
