package unnamed;

import android.view.View;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.ArrayList;

public class KillSelectedClickListener implements View.OnClickListener {
    final BaseTaskManager manager;

    public KillSelectedClickListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no entry is selected.
        if (BaseTaskManager.getSelectedEntries(manager).size() != 0) {
            // Passes a copy so later changes to the selection don't alter the list being killed.
            manager.killEntries(new ArrayList<AppEntry>(BaseTaskManager.getSelectedEntries(manager)));
        }
    }
}
