/*
 * Stand-in for the AdScope ad SDK's IAMPSInitCallback (xyz.adscope.amps.init.inter): hears whether the SDK started.
 */
package xyz.adscope.amps.init.inter;

import xyz.adscope.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
