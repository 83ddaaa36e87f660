/*
 * Handles a tap on a choice row. It records the position as the selected index, redraws the radio
 * buttons, then applies the choice, which stores it and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceDialogClickListener listener;

	ChoiceItemClickListener(ChoiceDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		listener.selectedIndex = position;

		if (listener.adapter != null)
			listener.adapter.notifyDataSetChanged();

		listener.applyChoice(listener.selectedIndex);
	}
}
