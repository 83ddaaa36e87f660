/*
 * A preference backed by two parallel arrays, entries for display and values for storage, matched
 * by index; a click opens the choice dialog. currentValue holds the default as text and is the
 * fallback when nothing is stored yet.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

public class ChoicePreference extends Preference {
	final String[] entries;
	final String[] values;

	String currentValue;

	public ChoicePreference(Context context, String[] entries, String[] values) {
		super(context);
		this.entries = entries;
		this.values = values;

		setOnPreferenceClickListener(new ChoiceDialogClickListener(this));
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		super.setDefaultValue(defaultValue);

		// A null default leaves currentValue as it was.
		if (defaultValue != null)
			currentValue = defaultValue.toString();
	}

	// Public, so that ChoiceDialogClickListener can ask the change listener before storing a pick.
	@Override
	public boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
	}
}
