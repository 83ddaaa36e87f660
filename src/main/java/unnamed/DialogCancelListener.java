/*
 * When its dialog is cancelled, cancels the owning DialogAsyncTask and allows its running thread
 * to be interrupted.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	
	final DialogAsyncTask task;
	
	DialogCancelListener(DialogAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		task.cancel(true);
	}

}
