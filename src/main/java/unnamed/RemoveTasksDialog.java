/*
 * Alert dialog for editing the auto-kill list or the ignore list from caller-supplied title and
 * content views. Remove runs RemoveSelectedClickListener, Remove All runs RemoveAllClickListener,
 * and Cancel only closes the dialog. Both action listeners get the same autoKillList flag, so they
 * act on the same list.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

public class RemoveTasksDialog extends AlertDialog {
	final BaseTaskManager manager;

	private boolean showRemoveAll;

	public RemoveTasksDialog(BaseTaskManager manager, Context context, View title, View content, boolean autoKillList,
			boolean showRemoveAll) {
		super(context);
		this.manager = manager;
		this.showRemoveAll = showRemoveAll;

		setCustomTitle(title);
		setView(content);

		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.remove),
				new RemoveSelectedClickListener(manager, autoKillList));
		setButton(DialogInterface.BUTTON_NEUTRAL, context.getText(R.string.removeAll),
				new RemoveAllClickListener(manager, autoKillList));
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	@Override
	public void show() {
		// getButton returns null until the dialog has been created, so the buttons can only be
		// disabled after super.show().
		super.show();

		// Remove starts out disabled each time the dialog is shown.
		UiUtils.setButtonEnabled(getButton(DialogInterface.BUTTON_POSITIVE), false);

		// Remove All is disabled as well when showRemoveAll is set.
		if (showRemoveAll)
			UiUtils.setButtonEnabled(getButton(DialogInterface.BUTTON_NEUTRAL), false);
	}
}
