/*
 * Small Android helpers: running an AsyncTask on LowPriorityExecutor, closing and dismissing
 * without passing on errors, styling an enabled or disabled button before Lollipop, and showing a
 * toast with the memory freed by a kill.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Button;
import android.widget.Toast;

import com.renvavik.hexise.task.R;

import java.io.Closeable;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public class UiUtils {

    // 11 or above runs the task on the low priority executor
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void executeTask(AsyncTask task, Object... args) {

        // A null task is ignored without error.
        if (task == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Each task gets its own thread here, so several tasks run in parallel rather than one
            // after another.
            task.executeOnExecutor(LowPriorityExecutor.THREAD_EXECUTOR, args);
        } else {
            // executeOnExecutor does not exist before Honeycomb, so only execute is used.
            task.execute(args);
        }
    }

    public static void closeQuietly(Closeable... closeable) {
        if (closeable == null || closeable.length <= 0) {
            return;
        }

        // Null entries are skipped. An IOException from one close is swallowed so the rest still
        // close, but an unchecked exception stops the loop.
        for (Closeable c : closeable) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void dismissQuietly(Dialog dialog) {
        if (dialog != null) {
            try {
                // Any Throwable from dismiss is swallowed.
                dialog.dismiss();
            } catch (Throwable t) {
            }
        }
    }


    public static void setButtonEnabled(Button button, boolean enabled) {

        if (button != null) {
            button.setEnabled(enabled);

            // From Lollipop only the enabled state changes. Below it, the text color and alpha are
            // set by hand, and setAlpha exists only from Honeycomb.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (enabled) {
                    button.setTextColor(button.getResources().getColor(ResourceIds.color_accent));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        button.setAlpha(1);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // A disabled button from Honeycomb gets white text at 30% opacity; below
                    // Honeycomb the button_disable color is used instead.
                    button.setTextColor(Color.WHITE);
                    button.setAlpha(0.3f);
                } else {
                    button.setTextColor(button.getResources().getColor(ResourceIds.button_disable));
                }
            }
        }
    }

    public static void showKillToast(Context context, double memoryBefore, double memoryAfter, int appCount) {

        double released = memoryAfter - memoryBefore;

        // A negative difference is shown as 0.00MB.
        if (released < 0) {
            released = 0;
        }

        DecimalFormat df = new DecimalFormat("0.00");

        int killId = R.string.killMultipleSummary;

        // Counts of 0 and 1 both use the single-app string.
        if (appCount <= 1) {
            killId = R.string.killSummary;
        }

        // Example: memoryBefore 512.0 and memoryAfter 640.5 give 128.5, formatted as "128.50MB".
        // appCount and that text are passed as the two format arguments, and a period is appended.
        String message = MessageFormat.format(context.getString(killId), appCount, df.format(released) + "MB") + ".";

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
