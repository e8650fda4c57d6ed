package android.app.ui;

import android.support.v4.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

public class FeedbackService {
    public static final int NOTIFICATION_ID = 0x7e1d;

    /**
     * Removes the feedback notification.
     */
    public static void cleanNotification() {
        NotificationManagerCompat.from(Utils.getApp()).cancel(NOTIFICATION_ID);
    }
}
