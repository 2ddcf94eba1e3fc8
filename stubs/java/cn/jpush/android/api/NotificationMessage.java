/*
 * Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification, as JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
