/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): the receiver whose callbacks an app
 * overrides to hear of push events. Push registers nothing here; a push that is delivered to the receiver as a broadcast
 * (JPushInterface's ACTION_* with the push's extras under EXTRA_EXTRA) is handed to the callback for its action.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationCustomButton;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.VoipDataMessage;

/**
 * Only the three actions below reach a callback.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        String action = String.valueOf(intent.getAction());
        if (action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            CustomMessage message = new CustomMessage();
            message.extra = extras;
            onMessage(context, message);
            return;
        }
        // Only the extras reach the notification here, leaving its other fields unset, where JPush
        // fills them from the push, such as its title and content.
        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = extras;
        if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            onNotifyMessageArrived(context, notification);
        } else if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            onNotifyMessageOpened(context, notification);
        }
    }

    /**
     * Nothing here calls this, since no registration takes place; JPush calls it with the new
     * registration ID.
     */
    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onVoipMessage(Context context, VoipDataMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotifyButtonClick(Context context, NotificationCustomButton button) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onInAppMessageShow(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
