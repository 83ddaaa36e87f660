package com.renvavik.hexise.task;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.AutoKillReceiver;

/**
 * Runs while auto-kill is on, so that AutoKillReceiver hears the screen go off.
 */
public class TaskService extends Service {

    private AutoKillReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // Screen-off is only delivered to receivers registered at run time.
        receiver = new AutoKillReceiver(this);
        // Registered for as long as the service lives and released in onDestroy.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after killing it, so onCreate registers
        // the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would leak when the
        // service stops.
        unregisterReceiver(receiver);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
