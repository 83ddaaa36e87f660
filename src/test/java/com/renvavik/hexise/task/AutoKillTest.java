/*
 * Robolectric tests of auto-kill. The first test launches the main screen, builds the TaskService
 * it requests, sends screen-off, and checks the kill, summary notification 2010 and receiver
 * cleanup. The second posts that summary and opens its intent to check the summary screen's list
 * and its launch button.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AppDatabaseHelper;
import unnamed.AppEntry;
import unnamed.AutoKillList;
import unnamed.AutoKillReceiver;
import unnamed.Notifications;

/**
 * Auto-kill on screen off, its summary notification and the summary screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoKillTest {

    /**
     * The test application's manager, read for notification id 2010, which the summary uses.
     */
    private final NotificationManager notifications =
            (NotificationManager) Device.context().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * True while any receiver is registered for screen-off; used to check that destroying the
     * service unregisters its receiver.
     */
    private static boolean listening() {
        return !shadowOf(Device.context()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty();
    }

    @Test
    public void screenOffKillsTheAutoKillListAndPostsTheSummary() {
        Device.app("org.example.notes", "Notes");
        Device.app("org.example.camera", "camera");
        // Both apps run, but only Notes is on the auto-kill list, so only Notes should be killed;
        // 500 MB is free before the kill.
        new AutoKillList(new AppDatabaseHelper(Device.context())).add("org.example.notes");
        Device.freeMemory(500);

        Device.launch();
        Intent start = shadowOf(Device.context()).getNextStartedService();
        assertEquals(TaskService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start request, so the test builds the service from that
        // intent; create registers the receiver.
        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class, start).create().startCommand(0, 1);
        assertTrue(shadowOf(Device.context()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).get(0)
                instanceof AutoKillReceiver);

        Device.context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Device.idle();
        // Free memory is raised only after the broadcast, so the value read after the kill is
        // 620.25.
        Device.freeMemory(620.25);
        Device.waitFor(() -> shadowOf(notifications).getNotification(2010) != null);

        assertEquals("org.example.notes", Device.lastKilled());
        Notification summary = shadowOf(notifications).getNotification(2010);
        // 620.25 − 500 = 120.25 MB released by one app.
        assertEquals("1 app killed, 120.25MB released.", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Collections.singletonList("org.example.notes"), Notifications.lastApps);

        service.destroy();
        assertTrue(!listening());
    }

    @Test
    public void summaryScreenListsTheKilledAppsAndLaunchesTheTaskManager() {
        // Installed but not run, because only the summary screen's list is being tested.
        Device.install("org.example.notes", "Notes", true, false);
        Device.install("org.example.camera", "camera", true, false);
        Notifications.showSummaryNotification(Device.context(), Arrays.asList("org.example.notes", "org.example.camera"), 60.5);
        // The intent the notification's content intent would deliver when tapped.
        Intent open = shadowOf(shadowOf(notifications).getNotification(2010).contentIntent).getSavedIntent();

        AutoKillSummary screen = Robolectric.buildActivity(AutoKillSummary.class, open).setup().get();
        ListView list = screen.findViewById(R.id.entryList);
        // "camera" sorts before "Notes" only when case is ignored, since 'N' comes before 'c' in
        // plain character order.
        assertEquals("camera", ((AppEntry) list.getAdapter().getItem(0)).label);
        assertEquals("Notes", ((AppEntry) list.getAdapter().getItem(1)).label);
        // Opening the summary screen removes its notification.
        assertNull(shadowOf(notifications).getNotification(2010));

        screen.findViewById(R.id.launch).performClick();
        assertEquals(TaskManager.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Opening the same intent again finishes the screen at once.
        assertTrue(Robolectric.buildActivity(AutoKillSummary.class, open).setup().get().isFinishing());
    }
}
