/* Stand-in for the YouTube Android Player API's YouTubeBaseActivity: no YouTube app here; a plain Activity. */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity a YouTubePlayerView lives in.
 */
public class YouTubeBaseActivity extends Activity {
}
