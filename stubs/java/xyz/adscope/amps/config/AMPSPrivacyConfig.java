/*
 * Stand-in for the AdScope ad SDK's AMPSPrivacyConfig (xyz.adscope.amps.config): what the app allows the ad SDK to
 * collect; apps subclass it to say so. Nothing is collected here.
 */
package xyz.adscope.amps.config;

public abstract class AMPSPrivacyConfig {
}
