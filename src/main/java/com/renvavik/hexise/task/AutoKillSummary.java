/*
 * Lists the apps named in the latest auto-kill summary notification and clears that notification
 * when the screen opens. Each package name is resolved to its label and icon, sorted with
 * AppEntryComparator and shown in a panel sized to the screen. If no app list was recorded, the
 * activity finishes instead.
 */
package com.renvavik.hexise.task;

import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppAdapter;
import unnamed.AppEntry;
import unnamed.AppEntryComparator;
import unnamed.BaseActivity;
import unnamed.LaunchTaskManagerClickListener;
import unnamed.Notifications;

public class AutoKillSummary extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The panel's minimum width is 70% of the screen width in landscape and 95% otherwise, so
        // a 1080-pixel-wide portrait screen gives (int)(0.95 × 1080) = 1026.
        int minWidth = (int) ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.7F : 0.95F)
                * dm.widthPixels);

        setContentView(R.layout.autokill_sum);
        findViewById(R.id.contentPanel).setMinimumWidth(minWidth);

        // The title and the package list are read into locals before clearSummaryNotification
        // runs, and the title is shown with a colon added.
        String title = Notifications.lastSummary;
        List<String> packages = Notifications.lastApps;
        Notifications.clearSummaryNotification(this);

        ((TextView) findViewById(R.id.name)).setText(title + ":");
        ListView listView = findViewById(R.id.entryList);

        List<AppEntry> apps = new ArrayList<>();

        // A null list means there is nothing to show. finish() only schedules the close, so the
        // launch button below is still wired.
        if (packages != null) {
            for (String p : packages) {
                // A package that cannot be resolved, such as one uninstalled since the summary, is
                // logged and left out instead of stopping the rest of the list.
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(p, 0);

                    apps.add(new AppEntry(p, getPackageManager().getApplicationLabel(info.applicationInfo).toString(),
                            getPackageManager().getApplicationIcon(info.applicationInfo)));

                } catch (Throwable e) {
                    Log.e("com.rhmsoft.task", "Analyze app error in autokill summary", e);
                }
            }

            Collections.sort(apps, new AppEntryComparator(this));

            AppAdapter adapter = new AppAdapter(this, this, R.layout.sum_entry, apps);
            listView.setAdapter(adapter);
        } else
            finish();

        findViewById(R.id.launch).setOnClickListener(new LaunchTaskManagerClickListener(this));
    }

}
