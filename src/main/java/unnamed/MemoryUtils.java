package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    /**
     * Free memory of the device in MB, e.g. 537395200 bytes give 512.5.
     */
    public static double getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Dividing by 1024.0 keeps the fraction that the widget shows to two decimals.
        return memoryInfo.availMem / 1024.0 / 1024.0;
    }
}
