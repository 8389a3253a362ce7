package com.garbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garbetix.actviity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): runs SplashActivity under Robolectric against the stand-in server, lets its
 * timers and network calls run, and prints each screen that shows as the app moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Server.get();
        Activity screen = App.start(SplashActivity.class);
        for (int step = 0; step < 10; step++) {
            for (int t = 0; t < 40; t++) {
                App.runFor(250);
                Thread.sleep(25);
            }
            System.out.println("== " + screen.getClass().getSimpleName() + ": "
                    + App.texts(screen.getWindow().getDecorView()));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = App.start(next);
        }
    }
}
