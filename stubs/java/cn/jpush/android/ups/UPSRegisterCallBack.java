/*
 * Stand-in for JPush's UPSRegisterCallBack (cn.jpush.android.ups): hears how registering went.
 */
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
