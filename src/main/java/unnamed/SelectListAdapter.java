/*
 * Adapter for the selectable task list. newView caches a row's name, icon and check views in a
 * SelectListHolder tag. bindItem colours the name by launcher and foreground status, sets the
 * check icon from the manager's shared selection, and attaches a toggle listener that edits that
 * selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

import java.util.List;

public class SelectListAdapter extends ItemListAdapter {
    final BaseTaskManager manager;

    public SelectListAdapter(BaseTaskManager manager, Context context, int resource, List items) {
        super(context, resource, items);
        this.manager = manager;
    }

    @Override
    protected void bindView(View view, Context context, Object item) {
        bindItem(view, context, (AppEntry) item);
    }

    @Override
    protected View newView(ViewGroup parent, int position) {
        View view = super.newView(parent, position);

        SelectListHolder holder = new SelectListHolder(this);
        holder.nameView = view.findViewById(R.id.name);
        holder.iconView = view.findViewById(R.id.icon);
        holder.checkView = view.findViewById(R.id.check);

        view.setTag(holder);
        return view;
    }

    protected void bindItem(View view, Context context, AppEntry task) {
        // Relies on the holder set in newView. Any row view without it fails this cast.
        SelectListHolder holder = (SelectListHolder) view.getTag();

        holder.nameView.setText(task.label);
        // Colour key: cyan has no launcher activity; green has one and runs in the foreground; white
        // has one and does not.
        if (BaseTaskManager.hasLauncherActivity(manager, task.packageName)) {
            if (BaseTaskManager.isForeground(manager, task.packageName)) {
                holder.nameView.setTextColor(Color.GREEN);
            } else {
                holder.nameView.setTextColor(Color.WHITE);
            }
        } else {
            holder.nameView.setTextColor(Color.CYAN);
        }
        holder.iconView.setImageDrawable(task.icon);

        // Unlike the main list, the check state comes from the manager's selection set, not from
        // the entry's selected flag.
        if (BaseTaskManager.getSelectedEntries(manager).contains(task)) {
            holder.checkView.setImageResource(R.drawable.check);
        } else {
            holder.checkView.setImageResource(R.drawable.uncheck);
        }

        // A new listener is attached on every bind, so a reused row toggles the entry it now shows
        // rather than one it showed earlier.
        holder.checkView.setOnClickListener(new ToggleSelectClickListener(this, task));
    }
}
