/*
 * Binds context-menu rows with the view-holder pattern. newView inflates each row through the base
 * adapter and stores a ContextMenuViewHolder with its label as the view's tag. bindView casts each
 * item to TaskAction and writes its title into that cached label, so every bound row must have
 * been created by newView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

import java.util.List;

/**
 * Lists the context-menu actions, showing each TaskAction's title as its row text.
 */
class ContextMenuAdapter extends ItemListAdapter {
	final TaskContextMenuDialog parent;

	final BaseTaskManager manager;

	ContextMenuAdapter(TaskContextMenuDialog parent, Context context, int listItemResId, List dataList,
			BaseTaskManager manager) {
		super(context, listItemResId, dataList);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	protected void bindView(View view, Context context, Object item) {
		bindItem(view, context, (TaskAction) item);
	}

	@Override
	protected View newView(ViewGroup parent, int listItemResId) {
		View view = super.newView(parent, listItemResId);

		// The holder is made once per row view and reused when that view is recycled.
		ContextMenuViewHolder holder = new ContextMenuViewHolder(this);
		holder.label = view.findViewById(R.id.name);

		view.setTag(holder);
		return view;
	}

	protected void bindItem(View view, Context context, TaskAction item) {
		ContextMenuViewHolder holder = (ContextMenuViewHolder) view.getTag();
		// The tag set in newView gives the label without another lookup.
		holder.label.setText(item.title);
	}
}
