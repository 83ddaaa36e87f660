package com.renvavik.hexise.task;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * The Help/FAQ screen, started by class name from the main menu.
 */
public class TaskHelp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only sets the layout; nothing is restored or wired here.
        setContentView(R.layout.help);
    }
}
