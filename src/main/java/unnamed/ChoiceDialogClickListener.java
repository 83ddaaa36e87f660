/*
 * Opens a single-choice list dialog when a ChoicePreference is clicked, pre-selects the row whose
 * value matches the stored one, and writes the picked value back to the default shared
 * preferences. selectedIndex and adapter are shared state: SingleChoiceAdapter reads selectedIndex
 * to check a radio button, and ChoiceItemClickListener sets it on a tap before calling
 * applyChoice. Any error while building the dialog is sent to Crashlytics instead of being thrown.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.renvavik.hexise.task.R;

class ChoiceDialogClickListener implements Preference.OnPreferenceClickListener {
	final ChoicePreference preference;
	private Dialog dialog;
	ArrayAdapter adapter;
	int selectedIndex;

	ChoiceDialogClickListener(ChoicePreference preference) {
		this.preference = preference;
		// -1 matches no row, so no radio button is checked until a stored value or a tap sets an
		// index.
		this.selectedIndex = -1; // set it to a non-selected value
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		try {
			// create the title
			View title = LayoutInflater.from(preference.getContext()).inflate(R.layout.dialog_title, null, false);
			((TextView) title.findViewById(R.id.name)).setText(preference.getTitle());

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(preference.getContext());

			// Falls back to the preference's default text when nothing is stored under the key.
			final String currentValue = preferences.getString(preference.getKey(), preference.currentValue);

			// The first matching value wins. If none matches, selectedIndex keeps whatever it held
			// before, which is -1 on the first opening.
			for (int i = 0; i < preference.values.length; i++) {
				if (preference.values[i] != null && preference.values[i].equals(currentValue)) {
					this.selectedIndex = i;
					break;
				}
			}

			ListView list = new ListView(preference.getContext());

			adapter = new SingleChoiceAdapter(this, preference.getContext(), R.layout.single_choice, R.id.text,
					preference.entries);

			list.setDivider(null);

			list.setAdapter(adapter);

			AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext()).setCustomTitle(title).setView(list)
					.setNegativeButton(R.string.cancel, null);

			// The dialog is kept in a field so that applyChoice can dismiss it after a pick.
			dialog = builder.create();

			list.setOnItemClickListener(new ChoiceItemClickListener(this));

			dialog.show();
		} catch (Throwable e) {
			Crashlytics.logException(new IllegalStateException("Error when click preference " + preference.getTitle(), e));
		}

		// Returns true even if building the dialog failed, so the click counts as handled.
		return true;
	}

	final void applyChoice(int index) {

		// An out-of-range index or a null value stores nothing, but the dialog is still closed.
		if (index >= 0 && index < preference.values.length) {
			String newValue = preference.values[index];
			if (newValue != null) {
				// The write happens only if the preference's change listener accepts the value; a
				// listener that returns false vetoes it.
				if (preference.callChangeListener(newValue)) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
					preferences.edit().putString(preference.getKey(), newValue).apply();
				}
			}
		}

		UiUtils.dismissQuietly(dialog);
	}
}
