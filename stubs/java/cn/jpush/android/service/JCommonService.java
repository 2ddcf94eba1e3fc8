/*
 * Stand-in for JPush's JCommonService (cn.jpush.android.service): the push connection's service; with no push
 * here it holds no connection and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
