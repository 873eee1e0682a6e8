/* Stand-in for ExoPlayer r2.5's DefaultLoadControl: no media renderer here; holds nothing. */
package com.google.android.exoplayer2;

/**
 * The default load control.
 */
public class DefaultLoadControl implements LoadControl {
}
