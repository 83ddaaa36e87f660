/*
 * Base list adapter that keeps its items in a List and leaves row binding to subclasses. getView
 * reuses a recycled view when it gets one and otherwise inflates itemLayoutRes through newView. It
 * always calls bindView, so bindView must fully reset a recycled row. Item ids are simply the
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List items;
    protected int itemLayoutRes;

    public ItemListAdapter(Context context, int itemLayoutResId, List items)
    {
        this.context = context;
        this.items = items;
        itemLayoutRes = itemLayoutResId;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    public void setItems(List list)
    {
        // This does not call notifyDataSetChanged, so a list already on screen keeps its old rows
        // until that is done.
        items = list;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;

        // Guards against a position past the end of the current list, which can happen if items
        // was replaced with a shorter list and the view was not refreshed.
        if(position >= getCount())
            throw new IllegalStateException("list do not have any element at position " + position);

        view = convertView;

        if(view == null) {
            view = newView(parent, position);
        }

        Object item = getItem(position);
        bindView(view, context, item);

        return view;
    }

    protected View newView(ViewGroup viewgroup, int position) {
        return inflater.inflate(itemLayoutRes, viewgroup, false);
    }

    public List getItems()
    {
        return items;
    }

    protected abstract void bindView(View view, Context context, Object obj);
}
