/*
 * Stand-in for the AdScope ad SDK's AMPSError (xyz.adscope.amps.common): why an ad call failed.
 */
package xyz.adscope.amps.common;

public class AMPSError {
    private final String message;

    public AMPSError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
