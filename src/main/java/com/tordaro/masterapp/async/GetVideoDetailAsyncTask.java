/*
 * Fetches the snippet, content details and statistics of the video whose id is params[0] from the
 * YouTube Data API. A field mask keeps only the id, title, description, high thumbnail, duration
 * and statistics. The class is abstract, so it is used through a subclass.
 */
package com.tordaro.masterapp.async;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.tordaro.masterapp.model.ApiKey;

import java.io.IOException;
import java.util.List;

public abstract class GetVideoDetailAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetVideoDetailAsyncTask";
    private final static String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high),contentDetails/duration,statistics)";
    private final static String YOUTUBE_VIDEOS_PART = "snippet,contentDetails,statistics";
    private YouTube mYouTubeDataApi;

    public GetVideoDetailAsyncTask(YouTube youTube) {
        mYouTubeDataApi = youTube;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        String videoId = params[0];
        VideoListResponse response = null;
        try {
            // mYouTubeDataApi must be non-null here; only IOException is caught, so a null client
            // throws instead of returning.
            YouTube.Videos.List videosRequest = mYouTubeDataApi.videos()
                    .list(YOUTUBE_VIDEOS_PART)
                    .setFields(YOUTUBE_VIDEOS_FIELDS)
                    .setKey(ApiKey.YOUTUBE_API_KEY)
                    .setId(videoId);
            response = videosRequest.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The requested id is returned together with the items, so the handler knows which video
        // they belong to. If the request failed, the id still comes back with a null list.
        return new Pair<>(videoId, response == null ? null : response.getItems());
    }
}
