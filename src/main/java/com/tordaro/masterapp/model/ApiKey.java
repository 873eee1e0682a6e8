/*
 * Holds a YouTube API key as a public compile-time string constant.
 */
package com.tordaro.masterapp.model;

public class ApiKey {
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
