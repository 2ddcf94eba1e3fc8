/*
 * Stand-in for JPush's CustomMessage (cn.jpush.android.api): a custom (in-app) message, as JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
