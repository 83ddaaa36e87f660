/*
 * Tests ChoiceDialogClickListener.applyChoice, which is the listener a ChoicePreference hands back
 * from getOnPreferenceClickListener. A pick is written under the preference's key only when its
 * index lies within the values array and the change listener accepts it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a pick in a choice dialog stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceRulesTest {

    @Test
    public void aPickIsStoredOnlyInRangeAndWhenTheListenerAccepts() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ChoicePreference preference = new ChoicePreference(context, new String[]{"Kill", "Menu"}, new String[]{"0", "1"});
        preference.setKey("task_click_action");
        ChoiceDialogClickListener choice = (ChoiceDialogClickListener) preference.getOnPreferenceClickListener();

        // With two values, only indexes 0 and 1 are valid, so 2 and -1 store nothing.
        choice.applyChoice(2);
        choice.applyChoice(-1);
        assertNull(preferences.getString("task_click_action", null));

        // A change listener that returns false blocks the write even for the valid index 1.
        preference.setOnPreferenceChangeListener((pref, value) -> false);
        choice.applyChoice(1);
        assertNull(preferences.getString("task_click_action", null));

        preference.setOnPreferenceChangeListener((pref, value) -> true);
        // Index 1 stores the value "1", not the label "Menu".
        choice.applyChoice(1);
        assertEquals("1", preferences.getString("task_click_action", null));
    }
}
