/*
 * Completion callback; the kill paths pass true after ForceCloseTask and false after RestartTask
 * or the no-Context path.
 */
package unnamed;

public interface ResultListener {

    void onResult(boolean success);
}
