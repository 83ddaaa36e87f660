/*
 * Before the background work starts, shows a WheelDialog when no message is given, or a
 * ProgressDialog with the message otherwise. When the task is cancelable, cancelling the dialog
 * cancels the task through DialogCancelListener. onPostExecute skips finishTask once the task is
 * cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * AsyncTask that shows a dialog while it runs and dismisses it after finishTask.
 */
public abstract class DialogAsyncTask extends AsyncTask {

    public DialogAsyncTask(Context context, boolean cancelable)
    {
        this(context, null, cancelable);
    }

    public DialogAsyncTask(Context context, String message, boolean cancelable)
    {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Subclasses can override shouldShowDialog to return false, which leaves dialog null for
        // the whole run.
        boolean show = shouldShowDialog();
        // Any failure while creating or showing the dialog is swallowed, so the task still runs,
        // possibly with dialog left null.
        try {
            if(show) {
	            if (message == null) {
	                dialog = new WheelDialog(context, cancelable);
	                dialog.show();
	            } else {
	                dialog = ProgressDialog.show(context, null, message, false, cancelable);
	            }
	            if (cancelable) {
	            	dialog.setOnCancelListener(new DialogCancelListener(this));
	            }
            }
        } catch (Throwable e) {
        	
        }
    }

    public Context getContext()
    {
        return context;
    }

    protected boolean shouldShowDialog()
    {
        return true;
    }

    protected abstract void finishTask(final Object obj);

    @Override
    protected final void onPostExecute(Object obj)
    {
        // A cancelled task neither calls finishTask nor dismisses the dialog here.
        if (isCancelled())
            return;
        finishTask(obj);
        // Dismissed only after finishTask returns, so the dialog stays up while finishTask runs.
        UiUtils.dismissQuietly(dialog);
    }

    private Context context;
    private boolean cancelable;
    private String message;
    private Dialog dialog;
}
