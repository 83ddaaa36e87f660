/*
 * Array adapter for the choice dialog that shows each entry in the row's text view. It checks the
 * radio button only on the row whose position equals the listener's selectedIndex, so calling
 * notifyDataSetChanged after a tap moves the check. With selectedIndex at -1, no row is checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.renvavik.hexise.task.R;

class SingleChoiceAdapter extends ArrayAdapter {

    final ChoiceDialogClickListener listener;

    SingleChoiceAdapter(ChoiceDialogClickListener listener, Context context, int listItemLayoutResourceId,
                        int listItemTextViewId, String[] values) {
        super(context, listItemLayoutResourceId, listItemTextViewId, values);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Rows may be recycled, so the check state is set on every bind. The layout must contain
        // R.id.radio.
        RadioButton radio = view.findViewById(R.id.radio);
        radio.setChecked(listener.selectedIndex == position);

        return view;
    }
}
