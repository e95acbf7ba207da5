/*
 * Runs Activity_Intro under Robolectric and advances the main looper's clock in two steps to check
 * how it starts up. Right after setup it expects a low-importance default notification channel.
 * Within 1.5 seconds nothing may be started, and by 4.5 seconds Activity_Main must be open, a
 * token stored and the intro finishing.
 */
package net.fenvolio.landmarke.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_IntroTest {

    @Test
    public void waitsForTokenThenSavesItAndOpensMain() {
        Activity_Intro intro = Robolectric.setupActivity(Activity_Intro.class);
        NotificationManager manager = intro.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel("default_notification_channel_id").getImportance());

        // Only 1.5 seconds pass at first, so starting the next activity this early fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(intro).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), started.getComponent().getClassName());
        // The empty default makes a missing key fail here instead of throwing on null.
        assertFalse(intro.getSharedPreferences("info", 0).getString("fcm_token", "").isEmpty());
        assertTrue(intro.isFinishing());
    }
}
