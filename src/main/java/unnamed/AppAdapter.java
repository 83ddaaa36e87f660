/*
 * Shows each AppEntry as a row with its label and icon. newView finds the row's two views once and
 * stores them in an AppListHolder tag, and bindView reads that tag, so a row must come from
 * newView before it is bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvavik.hexise.task.AutoKillSummary;
import com.renvavik.hexise.task.R;

import java.util.List;

/**
 * Lists apps by icon and label, without a check.
 */
public class AppAdapter extends ItemListAdapter {
    final AutoKillSummary activity;

    public AppAdapter(AutoKillSummary activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    protected void bindView(View view, Context context, Object item) {
        // The tag is set in newView, so a row reused by the list keeps its holder.
        AppListHolder holder = (AppListHolder) view.getTag();
        AppEntry app = (AppEntry) item;

        holder.nameView.setText(app.label);
        holder.iconView.setImageDrawable(app.icon);
    }

    @Override
    protected View newView(ViewGroup parent, int position) {
        View view = super.newView(parent, position);

        AppListHolder holder = new AppListHolder(this);
        holder.nameView = view.findViewById(R.id.name);
        holder.iconView = view.findViewById(R.id.icon);

        view.setTag(holder);
        return view;
    }
}
