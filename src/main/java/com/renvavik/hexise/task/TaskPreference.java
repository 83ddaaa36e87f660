package com.renvavik.hexise.task;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import unnamed.AboutDialog;
import unnamed.BaseActivity;

/**
 * The settings screen; SettingsFragment holds its preferences.
 */
public class TaskPreference extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment with its state, so it is added
        // only on first creation.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 0 is the About dialog, shown by the About preference.
        if (id == 0)
            return new AboutDialog(this, this);

        return super.onCreateDialog(id);
    }

    /**
     * Opens the market page of packageName.
     */
    public static void openMarket(TaskPreference preference, String packageName) {
        try {
            // Without a market app this throws; the exception is logged and the user sees nothing.
            preference.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
