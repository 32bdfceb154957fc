/*
 * Static hooks that take a notification listener with the notification id, the notification and
 * its flags. Both methods return without calling the listener.
 */
package android;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationCallbacks {

   public static void notifyPosted(
           PlayerNotificationManager.NotificationListener listener, int notificationId, Notification notification, boolean ongoing) {

   }

   public static void notifyCancelled(
           PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {

   }

}
