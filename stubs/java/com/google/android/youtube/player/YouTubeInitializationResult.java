/* Stand-in for the YouTube Android Player API's YouTubeInitializationResult: no YouTube app here; the stand-in view always initialises, so no result is reported. */
package com.google.android.youtube.player;

/**
 * Why a player could not be initialised.
 */
public enum YouTubeInitializationResult {
}
