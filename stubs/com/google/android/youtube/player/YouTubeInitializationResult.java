// Stand-in for the YouTube Android Player API, which no registry serves: why a player could not start.
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the real enum.
 */
public enum YouTubeInitializationResult {
}
