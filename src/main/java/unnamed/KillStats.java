package unnamed;

import android.content.Context;

/**
 * Infos about memory killed
 */
public class KillStats {
    /**
     * Public mutable fields with no checks; appCount and releasedMb start at zero.
     */
    public Context context;
    public int appCount;
    public double releasedMb;
}
