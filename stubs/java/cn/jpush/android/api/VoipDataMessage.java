/*
 * Stand-in for JPush's VoipDataMessage (cn.jpush.android.api): a VoIP data message, as JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class VoipDataMessage {
}
