/*
 * Posts and removes the app's notifications through RobotApplication and inspects them with
 * Robolectric's shadow NotificationManager. Each notification's tap PendingIntent is unwrapped to
 * its saved Intent to check which activity it opens. The download notification's RemoteViews are
 * inflated to read the text it shows.
 */
package com.evmerex.smartcontrol.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.landalia.activity.ForwardActivity;
import com.landalia.activity.ForwardDownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The app's status-bar notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final RobotApplication app = (RobotApplication) RuntimeEnvironment.getApplication();
    /**
     * The shadow records every notify and cancel the app makes on the real service.
     */
    private final ShadowNotificationManager posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * getSavedIntent returns the Intent the PendingIntent was created from.
     */
    private static Intent tapIntent(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void postsRunningAndDownloadNotificationsThatLeadBack() {
        app.showNotification();
        // The test expects the running notification under the app_name resource id.
        Notification running = posted.getNotification(R.string.app_name);
        assertEquals(ForwardActivity.class.getName(), tapIntent(running).getComponent().getClassName());

        // The first argument comes back as the "state" extra and the second as the percentage
        // text, so 19 and 40 give state 19 and "40%".
        app.showDownNotification(19, 40);
        Notification down = posted.getNotification(RobotApplication.NOTIFICATION_DOWN_ID);
        assertEquals(ForwardDownActivity.class.getName(), tapIntent(down).getComponent().getClassName());
        assertEquals(19, tapIntent(down).getIntExtra("state", 0));
        // apply inflates the RemoteViews into real views so their TextViews can be read.
        View shown = down.contentView.apply(app, null);
        assertEquals(app.getString(R.string.down_fault_click) + " 40%",
                ((TextView) shown.findViewById(R.id.down_complete_text)).getText() + " "
                        + ((TextView) shown.findViewById(R.id.progress_value)).getText());

        app.hideNotification();
        app.hideDownNotification();
        // Both hide calls must cancel their notifications, leaving nothing posted.
        assertEquals(0, posted.size());
    }

    @Test
    public void nothingIsPostedWhenTheUserTurnedThemOff() {
        // commit writes at once, so the setting is stored before showNotification runs; with
        // isShowNotify false neither call posts anything.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("isShowNotify", false).commit();
        app.showNotification();
        app.showDownNotification(17, 10);
        assertEquals(0, posted.size());
    }
}
