package com.renvavik.hexise.task;

import android.os.Bundle;

import unnamed.Analytics;

/**
 * The launcher activity: the main list of running apps.
 */
public class TaskManager extends BaseTaskManager {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracker exists before onCreate sends its first events.
        Analytics.initTracker(this);

        // Must stay after initTracker, or onCreate could send events before the tracker exists.
        super.onCreate(savedInstanceState);
    }
}
