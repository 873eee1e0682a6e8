/*
 * Binds a playlist's videos into RecyclerView cards that show the title, duration, counts and a
 * thumbnail, and lets the user favorite, share or open each video. Two list references start as
 * the same object. mPlaylistVideos is what is shown and counted, and filterList is the full source
 * that PlaylistFilter reads; the filter's result then replaces mPlaylistVideos. Favorite toggles
 * edit the shared Project_Settings.favorite_List and then ask FirebaseDataService to store data
 * locally. When the last card is bound and a next-page token exists, the listener is told so that
 * more items can be loaded.
 */
package com.tordaro.masterapp.adapter.playlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.YoutubeDetailViewActivity;
import com.tordaro.masterapp.fragment.YouTubeListViewFragment;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.PlaylistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.VideoDetailModel;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class PlaylistFragmentAdapter extends RecyclerView.Adapter<PlaylistFragmentAdapter.ViewHolder>
        implements Filterable {
    public static final int REQUEST_WRITE_STORAGE = 112;
    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    /**
     * The list currently shown. getItemCount and onBindViewHolder read it, and
     * PlaylistFilter.publishResults replaces it with each filter result.
     */
    public PlaylistVideos mPlaylistVideos;
    PlaylistFilter filter;
    /**
     * Unfiltered source for PlaylistFilter. getFilter passes on whatever this field holds at its
     * first call.
     */
    public PlaylistVideos filterList;
    /**
     * May be null, in which case reaching the end of the list never requests another page.
     */
    private final YouTubeListViewFragment.LastItemReachedListener mListener;

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query shares the same filter and the same source list.
        if (filter == null) {
            filter = new PlaylistFilter(filterList, this);
        }
        return filter;
    }


    public PlaylistFragmentAdapter(PlaylistVideos data, YouTubeListViewFragment.LastItemReachedListener listener) {
        mPlaylistVideos = data;
        filterList = data;
        mListener = listener;
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding only has to set values.
     * videoDetailModel is set on each bind and read by the click listeners and by the tint code.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Context mContext;
        public final CardView card_view_list;
        public final TextView mTitleText;
        public final ImageView mThumbnailImage;
        public final ImageView mShareIcon;
        public final TextView mShareText;
        public final ImageView mDownloadIcon;
        public final TextView mDownloadText;
        public final TextView mDurationText;
        public final TextView mViewCountText;
        public final TextView mLikeCountText;
        public final TextView mDislikeCountText;
        public final RelativeLayout video_stats_line;
        public final ImageView mVideoThumbUp;
        public final ImageView mVideoThumbDown;
        public final ImageView mVideoView;
        public final ImageButton mVideoFavorte;
        public final ImageButton mVideoShare;

        public VideoDetailModel videoDetailModel;

        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            card_view_list = view.findViewById(R.id.card_view_list);
            mTitleText = view.findViewById(R.id.video_title);
            mThumbnailImage = view.findViewById(R.id.video_thumbnail);
            mShareIcon = view.findViewById(R.id.video_share);
            mShareText = view.findViewById(R.id.video_share_text);
            mDownloadIcon = view.findViewById(R.id.video_download);
            mDownloadText = view.findViewById(R.id.video_download_text);
            mDurationText = view.findViewById(R.id.video_dutation_text);
            mViewCountText = view.findViewById(R.id.video_view_count);
            mLikeCountText = view.findViewById(R.id.video_like_count);
            mDislikeCountText = view.findViewById(R.id.video_dislike_count);
            video_stats_line = view.findViewById(R.id.video_stats_line);
            mVideoThumbUp = view.findViewById(R.id.video_thumb_up);
            mVideoThumbDown = view.findViewById(R.id.video_thumb_down);
            mVideoView = view.findViewById(R.id.video_view);
            mVideoFavorte = view.findViewById(R.id.video_Favorite);
            mVideoShare = view.findViewById(R.id.video_Share);
            card_view_list.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));

        }

        /**
         * Requires videoDetailModel to be set first. Favorites get the favorite color on the
         * button, the counts and the stat icons, and other videos get the white color. The card
         * and stats-line backgrounds get the same half-transparent black either way.
         */
        public void updateFavoriteIcon() {
            if (videoDetailModel.get_IS_FAVORITE()) {
                mVideoFavorte.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                card_view_list.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                video_stats_line.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                mDislikeCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mLikeCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mViewCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoThumbUp.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoThumbDown.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoView.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
            } else {
                mVideoFavorte.setColorFilter(mContext.getResources().getColor(R.color.finestWhite));
                card_view_list.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                video_stats_line.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                mDislikeCountText.setTextColor(mContext.getResources().getColor(R.color.finestWhite));
                mLikeCountText.setTextColor(mContext.getResources().getColor(R.color.finestWhite));
                mViewCountText.setTextColor(mContext.getResources().getColor(R.color.finestWhite));
                mVideoThumbUp.setColorFilter(mContext.getResources().getColor(R.color.finestWhite));
                mVideoThumbDown.setColorFilter(mContext.getResources().getColor(R.color.finestWhite));
                mVideoView.setColorFilter(mContext.getResources().getColor(R.color.finestWhite));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the card_youtube_list.xml using Android inflater
        View view = inflater.inflate(R.layout.card_youtube_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Guards against reading from an empty list, where get(position) would throw.
        if (mPlaylistVideos.size() == 0) {
            return;
        }

        // The model is stored on the holder instead of being captured from position. The click
        // listeners below therefore act on whichever video the holder shows when the click
        // happens.
        holder.videoDetailModel = mPlaylistVideos.get(position);
        holder.updateFavoriteIcon();
        // Set the title of the video
        holder.mTitleText.setText(holder.videoDetailModel.get_VIDEO_TITLE());
        holder.mDurationText.setText(holder.videoDetailModel.get_VIDEO_DURATION());
        holder.mViewCountText.setText(holder.videoDetailModel.get_VIDEO_VIEW_COUNT());
        holder.mLikeCountText.setText(holder.videoDetailModel.get_VIDEO_LIKE_COUNT());
        holder.mDislikeCountText.setText(holder.videoDetailModel.get_VIDEO_DISLIKE_COUNT());
        // Display a loading placeholder in the image view
        Picasso.with(holder.mContext)
                .load(holder.videoDetailModel.get_VIDEO_IMAGE_URL())
                .placeholder(R.drawable.loading_square)
                .error(R.mipmap.ic_launcher)
                .into(holder.mThumbnailImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Palette looks for a vibrant swatch in the thumbnail. Only when one is
                        // found are the text and icon tints applied again for the favorite state,
                        // matching updateFavoriteIcon. That state is read from the holder's model
                        // when the load completes.
                        Bitmap bitmap = ((BitmapDrawable)holder.mThumbnailImage.getDrawable()).getBitmap();
                        Palette palette = Palette.from(bitmap).generate();
                        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                        if (vibrantSwatch != null) {
                            float[] hsv = new float[3];
                            int vibrantColor = vibrantSwatch.getRgb();
                            Color.colorToHSV(vibrantColor, hsv);
                            hsv[2] *= 0.8f; // value component
                            if(holder.videoDetailModel.get_IS_FAVORITE()){
                                holder.mDislikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                                holder.mLikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                                holder.mViewCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                                holder.mVideoThumbUp.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                                holder.mVideoThumbDown.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                                holder.mVideoView.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            }else{
                                holder.mDislikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.finestWhite));
                                holder.mLikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.finestWhite));
                                holder.mViewCountText.setTextColor(holder.mContext.getResources().getColor(R.color.finestWhite));
                                holder.mVideoThumbUp.setColorFilter(holder.mContext.getResources().getColor(R.color.finestWhite));
                                holder.mVideoThumbDown.setColorFilter(holder.mContext.getResources().getColor(R.color.finestWhite));
                                holder.mVideoView.setColorFilter(holder.mContext.getResources().getColor(R.color.finestWhite));
                            }
                        }
                    }

                    // A failed load keeps the error image and the tints that updateFavoriteIcon
                    // already set.
                    @Override
                    public void onError() {
                    }
                });
        holder.mVideoFavorte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the branch, so the branch sees the new state. A video
                // that was not a favorite becomes one and is added, and a favorite is removed. The
                // local store runs last, so it includes this change.
                holder.videoDetailModel.set_IS_FAVORITE(!holder.videoDetailModel.get_IS_FAVORITE());
                holder.updateFavoriteIcon();
                if (holder.videoDetailModel.get_IS_FAVORITE()) {
                    addToFavorite(holder.videoDetailModel);
                } else {
                    removeFromFavorite(holder.videoDetailModel);
                }
                FirebaseDataService.getInstance().storeDataLocally();
            }
        });
        // Hands the holder's current video to onShareAction with the card's context.
        holder.mVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareAction(holder.mContext, holder.videoDetailModel);
            }
        });
        holder.card_view_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the holder's context is
                // not an Activity. The model travels as the "video_model" extra.
                Intent intent = new Intent(holder.mContext, YoutubeDetailViewActivity.class);
                intent.putExtra("video_model", holder.videoDetailModel);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.mContext.startActivity(intent);
            }
        });
        // Only the last position, and only with a non-empty next-page token, triggers a load. In a
        // list of 20 with a token, binding position 19 fires the listener and positions 0 to 18 do
        // not.
        if (mListener != null) {
            final String nextPageToken = mPlaylistVideos.getNextPageToken();
            if (!isEmpty(nextPageToken) && position == mPlaylistVideos.size() - 1) {
                // This is the last position of the Array List and there are still more Playlist items to retrieve

                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Use the token to retrieve another page of data
                        if (!Project_Settings.playlist_Id.equalsIgnoreCase("") || !Project_Settings.search_keyword.equalsIgnoreCase("")) {
                            mListener.onLastItem(position, nextPageToken);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the system share chooser with a plain-text ACTION_SEND. The subject quotes the video
     * title, and the body joins the configured share message, a store link built from this app's
     * package name, and a watch link built from the video id.
     */
    public void onShareAction(Context context, VideoDetailModel videoDetailModel) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch \"" + videoDetailModel.get_VIDEO_TITLE() + "\" on YouTube");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Settings_Model.share_message + " : https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n" +
                "Please visit here there is something for you : http://www.youtube.com/watch?v=" + videoDetailModel.get_VIDEO_ID());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Creates an empty favorite list if none exists, drops any entries with the same video id,
     * then inserts the video at the front. The newest favorite comes first and appears once. For
     * example, [A, B, A] plus A becomes [B], then [A, B].
     */
    public void addToFavorite(VideoDetailModel videoDetailModel) {
        if (Project_Settings.favorite_List == null) {
            Project_Settings.favorite_List = new FavoritelistVideos("");
        }
        if (Project_Settings.favorite_List != null && Project_Settings.favorite_List.arrayList.size() > 0) {
            // Walking backward means each removal only shifts entries that were already checked,
            // so no match is skipped.
            for (int i = Project_Settings.favorite_List.arrayList.size() - 1; i >= 0; i--) {
                if (Project_Settings.favorite_List.arrayList.get(i).get_VIDEO_ID().equals(videoDetailModel.get_VIDEO_ID())) {
                    //We do not add the same video multiple times
                    Project_Settings.favorite_List.arrayList.remove(i);
                }
            }
        }
        Project_Settings.favorite_List.arrayList.add(0, videoDetailModel);
    }

    /**
     * Removes every entry whose video id matches. A missing list is replaced by an empty one
     * first, so the list is non-null afterwards even when nothing was removed.
     */
    public void removeFromFavorite(VideoDetailModel videoDetailModel) {
        if (Project_Settings.favorite_List == null) {
            Project_Settings.favorite_List = new FavoritelistVideos("");
        }
        if (Project_Settings.favorite_List != null && Project_Settings.favorite_List.arrayList.size() > 0) {
            for (int i = Project_Settings.favorite_List.arrayList.size() - 1; i >= 0; i--) {
                if (Project_Settings.favorite_List.arrayList.get(i).get_VIDEO_ID().equals(videoDetailModel.get_VIDEO_ID())) {
                    //Remove every entry of this video
                    Project_Settings.favorite_List.arrayList.remove(i);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering only the matches are counted.
        return mPlaylistVideos.size();
    }

    /**
     * A null token counts as empty, so a list with no further pages never triggers a load.
     */
    private boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }


}
