/*
 * Dialog button handler that opens the system usage-access settings screen for a result, with
 * request code 102, and resets the manager's permission-requested flag to false.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.renvavik.hexise.task.BaseTaskManager;

public class UsageAccessListener implements DialogInterface.OnClickListener {
    final BaseTaskManager manager;

    public UsageAccessListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        manager.startActivityForResult(intent, 102);
        BaseTaskManager.setPermissionRequested(manager, false);
    }
}
