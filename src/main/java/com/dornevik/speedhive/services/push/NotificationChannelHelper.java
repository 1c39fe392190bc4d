/*
 * Registers two notification channels with the system NotificationManager, both at default
 * importance: the default one and the practice one.
 */
package com.dornevik.speedhive.services.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationChannelHelper {
    public static String CHANNEL_ID_DEFAULT = "default";
    public static String CHANNEL_ID_PRACTICE = "practice";

    /**
     * Must run before anything posts on these channel ids. Creating a channel whose id already
     * exists adds no duplicate; it only updates that channel's name and description.
     */
    public static void initChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel defaultChannel = new NotificationChannel(CHANNEL_ID_DEFAULT, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        defaultChannel.setDescription("Default notification channel");

        // If the system returns no NotificationManager, both channels are skipped without any
        // error.
        if(manager != null) {
            manager.createNotificationChannel(defaultChannel);
        }

        NotificationChannel practiceChannel = new NotificationChannel(CHANNEL_ID_PRACTICE, "Practice", NotificationManager.IMPORTANCE_DEFAULT);
        practiceChannel.setDescription("Speaking practice lap times");

        if(manager != null) {
            manager.createNotificationChannel(practiceChannel);
        }
    }
}
