// Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives position fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Diagnostic notes about why a fix failed; nothing by default. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
