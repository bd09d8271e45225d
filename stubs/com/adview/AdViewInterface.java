/*
 * Stand-in for the ad SDK (com.adview), which cannot be had here: the listener type that an
 * ad banner is given. It shows and reports no ads, so it declares no callbacks.
 */
package com.adview;

public interface AdViewInterface {
}
