/*
 * Flips a standalone check view between checked and unchecked, storing the state as a Boolean tag
 * in the form the quit-dialog listeners test with Boolean.TRUE.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

public class ToggleCheckClickListener implements View.OnClickListener {
    final BaseTaskManager manager;
    final ImageView checkView;

    public ToggleCheckClickListener(BaseTaskManager manager, ImageView checkView) {
        this.manager = manager;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // A null or TRUE tag counts as checked, so the first click on an untagged view unchecks
        // it.
        boolean checked = true;
        Object tag = checkView.getTag();
        if (Boolean.FALSE.equals(tag)) {
            checked = false;
        }

        if (checked) {
            checkView.setTag(Boolean.FALSE);
            checkView.setImageResource(R.drawable.uncheck);
        } else {
            checkView.setTag(Boolean.TRUE);
            checkView.setImageResource(R.drawable.check);
        }
    }
}
