/*
 * List adapter for the main task list. newView inflates a row through the base class and caches
 * its name, icon and check views in a MainListHolder stored as the view tag. bindView fills those
 * cached views from an AppEntry, and the check icon reflects the entry's own selected flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

import java.util.List;

public class MainListAdapter extends ItemListAdapter {
    final BaseTaskManager manager;

    public MainListAdapter(BaseTaskManager manager, Context context, int resource, List items) {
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

        MainListHolder holder = new MainListHolder(this);
        holder.nameView = view.findViewById(R.id.name);
        holder.iconView = view.findViewById(R.id.icon);
        holder.checkView = view.findViewById(R.id.check);

        view.setTag(holder);
        return view;
    }

    protected void bindItem(View view, Context context, AppEntry task) {
        // Relies on the holder that newView set as the tag. A row view without that tag fails this
        // cast.
        MainListHolder holder = (MainListHolder) view.getTag();

        holder.nameView.setText(task.label);
        holder.iconView.setImageDrawable(task.icon);

        if (task.selected) {
            holder.checkView.setImageResource(R.drawable.check);
        } else {
            holder.checkView.setImageResource(R.drawable.uncheck);
        }

    }
}
