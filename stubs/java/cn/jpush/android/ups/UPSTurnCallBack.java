/*
 * Stand-in for JPush's UPSTurnCallBack (cn.jpush.android.ups): hears how turning push off or on went.
 */
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
