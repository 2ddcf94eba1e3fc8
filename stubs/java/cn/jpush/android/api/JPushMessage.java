/*
 * Stand-in for JPush's JPushMessage (cn.jpush.android.api): the result of an alias or tag operation, as JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class JPushMessage {
    public int errorCode;
}
