// Stand-in for the support library's ActionBarActivity (not served by the registries here): the
// platform Activity already has the action bar, so this adds nothing to it.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
