/*
 * Stand-in for JPush's NotificationCustomButton (cn.jpush.android.api): a notification's button, as JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class NotificationCustomButton {
    public String f;
}
