package com.renvavik.hexise.task;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppEntry;

/**
 * The start command (see README): launches TaskManager on Robolectric's device, seeded with a few
 * running apps, and prints what the main screen shows. Surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOnDevice {

    /**
     * It asserts nothing; what matters is the printed screen.
     */
    @Test
    public void start() {
        Device.app("org.example.notes", "Notes");
        Device.app("org.example.camera", "Camera");
        Device.app("org.example.browser", "browser");
        // Our own package is running too, so the printout shows whether the screen lists the app
        // itself.
        Device.run(Device.context().getPackageName());
        Device.freeMemory(1843.25);

        TaskManager manager = Robolectric.buildActivity(TaskManager.class).setup().get();
        // Views and adapter are read only after this wait, so they reflect the seeded apps.
        Device.waitForLoad(manager);

        System.out.println("== Task Manager main screen ==");
        System.out.println("Free memory: " + ((TextView) manager.findViewById(R.id.memValueView)).getText());
        for (Object item : BaseTaskManager.getAdapter(manager).getItems()) {
            AppEntry app = (AppEntry) item;
            System.out.println((BaseTaskManager.getSelectedEntries(manager).contains(app) ? "[x] " : "[ ] ") + app.label
                    + " (" + app.packageName + ")");
        }
    }
}
