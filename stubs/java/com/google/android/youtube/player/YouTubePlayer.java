/* Stand-in for the YouTube Android Player API's YouTubePlayer and its nested types: no YouTube app here; the members the app calls. */
package com.google.android.youtube.player;

/**
 * A YouTube player, given to OnInitializedListener once its view is initialised.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    /** Who made the player (the YouTubePlayerView). */
    interface Provider {
    }

    /** Hears whether initialising a player worked. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** The look of the player's controls. */
    enum PlayerStyle {
        DEFAULT
    }
}
