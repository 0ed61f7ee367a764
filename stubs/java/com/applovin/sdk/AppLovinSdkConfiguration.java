/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the served version
 * lacks the one-argument initialization builder the app calls. Initialization completes; every ad
 * load reports a failure (no fill) through the listener the app set, so the app's own fallbacks run.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
