/*
 * Closes the activity on back, ties analytics tracking to onStart and onStop, and writes one fixed
 * entry into every saved-state bundle.
 */
package com.renvavik.hexise.task;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import unnamed.Analytics;

public abstract class BaseActionBarActivity extends ActionBarActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before the superclass saves its state, so the outgoing bundle is never empty.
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
