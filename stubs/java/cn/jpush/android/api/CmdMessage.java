/*
 * Stand-in for JPush's CmdMessage (cn.jpush.android.api): the result of a command (cmd 2003: the push status), as
 * JPushMessageReceiver hands it over.
 */
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
