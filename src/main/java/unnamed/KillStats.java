package unnamed;

import android.content.Context;

/**
 * Infos about memory killed
 */
public class KillStats {
    /**
     * Public mutable fields with no checks; appCount and memoryBefore start at zero.
     */
    public Context context;
    public int appCount;
    public double memoryBefore;
}
