/*
 * Robolectric tests for the home-screen memory widget, created through the shadow app-widget
 * manager, with the applied view kept for reading and clicking. Before the widget exists, each
 * test sets free memory to 512.5 and the refresh interval to 5000 ms. The widget's first update
 * therefore fills in the text and schedules a repeating alarm. Tests then fire that alarm or click
 * the memory text, and check the text, the scheduled alarms, kills, toasts and started activities.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppDatabaseHelper;
import unnamed.IgnoreList;

/**
 * The memory widget, driven by Robolectric's app-widget manager as the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryWidgetTest {

    /**
     * JUnit builds a new instance for each test, so these fields are taken from that test's
     * Robolectric context.
     */
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(Device.context());
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) Device.context().getSystemService(Context.ALARM_SERVICE));
    private View widget;

    @Before
    public void addWidget() {
        Device.freeMemory(512.5);
        // Stored before the widget is created, so its first update schedules the alarm with this
        // interval.
        PreferenceManager.getDefaultSharedPreferences(Device.context()).edit().putString("widget_refresh_interval", "5000").commit();
        // createWidget runs the provider's update; getViewFor returns the resulting view, which
        // the tests read and click.
        widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(MemoryWidget.class, R.layout.memory_widget));
    }

    private String memoryText() {
        return ((TextView) widget.findViewById(R.id.memValueView)).getText().toString();
    }

    @Test
    public void updateShowsFreeMemoryAndAlarmRefreshesIt() {
        assertEquals("512.50MB", memoryText());
        ShadowAlarmManager.ScheduledAlarm refresh = alarms.peekNextScheduledAlarm();
        // The interval string from preferences is used directly as milliseconds.
        assertEquals(5000, refresh.interval);

        Device.freeMemory(700);
        // Firing the alarm triggers a refresh; idling lets the posted work finish before the text
        // is read.
        alarms.fireAlarm(refresh);
        Device.idle();
        assertEquals("700.00MB", memoryText());

        // An interval of -1 cancels the repeating alarm and schedules none.
        MemoryWidget.updateRefreshInterval(Device.context(), "-1");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void clickKillsTheRunningAppsThatAreNotIgnored() {
        // The app's own package, Notes and the ignored Clock are running; only Notes may be
        // killed.
        Device.run(Device.context().getPackageName());
        Device.app("org.example.notes", "Notes");
        Device.app("org.example.clock", "Clock");
        new IgnoreList(new AppDatabaseHelper(Device.context())).add("org.example.clock");

        widget.findViewById(R.id.memValueView).performClick();
        Device.idle();
        // The toast reports 600 minus 512.5, which is 87.50MB released, so free memory is read
        // after the kill. The widget text also takes the new value.
        Device.freeMemory(600);
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("org.example.notes", Device.lastKilled());
        assertEquals("1 app killed, 87.50MB released.", ShadowToast.getTextOfLatestToast());
        assertEquals("600.00MB", memoryText());
    }

    @Test
    public void clickLaunchesTheTaskManagerWhenSoChosen() {
        // Widget click action 1 launches the task manager instead of killing apps.
        PreferenceManager.getDefaultSharedPreferences(Device.context()).edit().putString("widget_click_action", "1").commit();

        widget.findViewById(R.id.memValueView).performClick();
        Device.idle();

        // The start is recorded on the application context.
        assertEquals(TaskManager.class.getName(), shadowOf(Device.context()).getNextStartedActivity().getComponent().getClassName());
    }
}
