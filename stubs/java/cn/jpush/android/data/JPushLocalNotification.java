/*
 * Stand-in for JPush's JPushLocalNotification (cn.jpush.android.data): a local notification's id, title, content,
 * time (ms) and extras.
 */
package cn.jpush.android.data;

/**
 * Plain bean without checks: each getter returns what its setter last stored, or 0 or null if
 * never set.
 */
public class JPushLocalNotification {
    private long notificationId;
    private String title;
    private String content;
    private long broadcastTime;
    private String extras;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
