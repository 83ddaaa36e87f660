package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Base of the app's own dialogs.
 */
public class TaskDialog extends AlertDialog {

    public TaskDialog(Context context) {
        super(context);
    }
}
