/*
 * Runs the app once from its launcher. LaunchActivity is built, its routing intent is followed to
 * whatever screen it names, and that screen's class and visible texts are printed.
 */
package com.elvalia.dingdangmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvalia.dingdangmall.ui.common.LaunchActivity;

import org.junit.Test;

/**
 * The program's start (README): the backend stand-in on 127.0.0.1, then the launcher activity under
 * Robolectric, the app's host here; prints the screen the app routes to and the texts it shows.
 * Not part of the test run: `mvn -B -ntp test -Dtest=StartApp`.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + backend.homeBaseUrl());
        final LaunchActivity launch = launch(LaunchActivity.class);
        // The route can come later than setup, so the looper runs until the launcher has started
        // an activity.
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent intent = shadowOf(launch).getNextStartedActivity();
        // The target is loaded by the class name in the intent, whichever screen the routing
        // picked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = launch(type, intent);
        System.out.println("routed to: " + screen.getClass().getName());
        System.out.println("texts: " + texts(screen));
    }
}
