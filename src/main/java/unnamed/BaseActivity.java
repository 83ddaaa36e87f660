/*
 * Base activity that finishes itself on back press instead of using the default back handling, and
 * ties analytics tracking to the visible lifetime, starting it in onStart and stopping it in
 * onStop.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Puts a fixed key-value pair into the state bundle before the superclass saves into it, so
    // the bundle always holds at least one entry.
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Analytics.startTracking(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    Analytics.stopTracking(this);
  }
}
