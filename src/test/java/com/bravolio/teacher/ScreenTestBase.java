package com.bravolio.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Screens started by their Intents and closed after each test, so none keeps listening to events. */
public abstract class ScreenTestBase extends ServerTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen with the Intent its caller builds and lets the main looper run. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Runs the main looper, including the next layout pass. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }
}
