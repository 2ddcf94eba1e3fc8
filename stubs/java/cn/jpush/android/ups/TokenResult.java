/*
 * Stand-in for JPush's TokenResult (cn.jpush.android.ups): the return code of a push call, 0 on success.
 */
package cn.jpush.android.ups;

public class TokenResult {
    private final int returnCode;

    TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
