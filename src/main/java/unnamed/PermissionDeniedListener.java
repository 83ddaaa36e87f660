/*
 * Dialog button handler for a declined permission prompt. It shows a long toast with the denial
 * message and resets the manager's permission-requested flag to false.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

public class PermissionDeniedListener implements DialogInterface.OnClickListener {
    final BaseTaskManager manager;

    public PermissionDeniedListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(manager, R.string.permission_denied, Toast.LENGTH_LONG).show();
        BaseTaskManager.setPermissionRequested(manager, false);
    }
}
