/*
 * Handles taps in a checklist dialog. Each tap flips the tapped entry's selected flag and swaps
 * its check icon to match. The dialog's positive button stays enabled only while at least one
 * entry in the shared list is selected.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

import java.util.List;

public class ItemCheckListener implements AdapterView.OnItemClickListener {
    final BaseTaskManager manager;
    final AlertDialog dialog;
    final List items;

    public ItemCheckListener(BaseTaskManager manager, AlertDialog dialog, List items) {
        this.manager = manager;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppEntry task = (AppEntry) parent.getItemAtPosition(position);
        task.selected = !task.selected;

        ImageView checkView = view.findViewById(R.id.check);
        if (task.selected) {
            checkView.setImageResource(R.drawable.check);
        } else {
            checkView.setImageResource(R.drawable.uncheck);
        }

        // This is recomputed over the whole list on every tap, so unchecking the last selected
        // entry disables the button again.
        UiUtils.setButtonEnabled(dialog.getButton(AlertDialog.BUTTON_POSITIVE), hasCheckedItems());
    }

    /**
     * Stops at the first selected entry. An empty list yields false.
     */
    private boolean hasCheckedItems() {
        boolean hasCheckedItems = false;
        for (Object entry : items) {
            AppEntry appEntry = (AppEntry) entry;
            if (appEntry.selected) {
                hasCheckedItems = true;
                break;
            }
        }
        return hasCheckedItems;
    }
}
