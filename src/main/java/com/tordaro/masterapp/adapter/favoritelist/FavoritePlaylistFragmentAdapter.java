/*
 * Shows the videos of a favorites playlist as cards in a RecyclerView and lets them be searched by
 * title. The adapter holds two references: mPlaylistVideos, the list being shown, and filterList,
 * the full list. They start as the same object, and FavoriteListFilter replaces mPlaylistVideos
 * with a filtered copy or with filterList again. Binding fills a card from its VideoDetailModel,
 * loads its thumbnail with Picasso and wires three clicks: toggling the favorite flag, sharing,
 * and opening the detail screen. Un-favoriting removes the card from the shown list and, when set,
 * from the full list, then tells the listener and asks FirebaseDataService to store data locally.
 */
package com.tordaro.masterapp.adapter.favoritelist;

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
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.VideoDetailModel;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class FavoritePlaylistFragmentAdapter extends RecyclerView.Adapter<FavoritePlaylistFragmentAdapter.ViewHolder> implements Filterable {

    /**
     * mPlaylistVideos is read by getItemCount and onBindViewHolder and is swapped by the filter.
     * filterList is the unfiltered source handed to the filter.
     */
    public FavoritelistVideos mPlaylistVideos,filterList;
    public static final int REQUEST_WRITE_STORAGE = 112;
    FavoriteListFilter filter;
    @Override
    public Filter getFilter() {
        // The filter is built on first use and then reused, so it keeps the filterList reference
        // it was given at that moment.
        if (filter==null)
        {
            filter=new FavoriteListFilter(filterList,this);
        }
        return filter;
    }
    /**
     * Redraws every row without saying which changed, so RecyclerView rebinds all visible cards.
     */
    public void updateContent() {
        notifyDataSetChanged();
    }
    private MyListener mListener;

    /**
     * Supplied by the host. callback() runs after each favorite toggle, once the list and the
     * change notifications are updated.
     */
    public interface MyListener {
        public void callback();
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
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

        /**
         * Each child view is looked up once here so that binding only sets values; the card
         * background is set to half-transparent black up front.
         */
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
            mVideoThumbUp= view.findViewById(R.id.video_thumb_up);
            mVideoThumbDown= view.findViewById(R.id.video_thumb_down);
            mVideoView=view.findViewById(R.id.video_view);
            mVideoFavorte=view.findViewById(R.id.video_Favorite);
            mVideoShare=view.findViewById(R.id.video_Share);
            card_view_list.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));

        }
        /**
         * Colors the favorite button, the stats texts and their icons with favoriteColor when the
         * bound model is a favorite, and with finestWhite when not. videoDetailModel must be set
         * first, since it is read here.
         */
        public void updateFavoriteIcon(){
            if(videoDetailModel.get_IS_FAVORITE()) {
                mVideoFavorte.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                card_view_list.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                video_stats_line.setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent_black));
                mDislikeCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mLikeCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mViewCountText.setTextColor(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoThumbUp.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoThumbDown.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));
                mVideoView.setColorFilter(mContext.getResources().getColor(R.color.favoriteColor));

            }
            else{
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

    private final static DecimalFormat sFormatter = new DecimalFormat("#,###,###");

    public FavoritePlaylistFragmentAdapter(FavoritelistVideos playlistVideos, MyListener listener) {
        this.mPlaylistVideos = playlistVideos;
        this.filterList=playlistVideos;
        this.mListener = listener;
    }

    // Create new views (invoked by the LayoutManager)
    @Override
    public FavoritePlaylistFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_youtube_list, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the LayoutManager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (mPlaylistVideos.arrayList.size() == 0) {
            return;
        }
        // The model is stored on the holder, and the click listeners below read it from there at
        // click time, so they act on whatever video this card shows then.
        holder.videoDetailModel = mPlaylistVideos.arrayList.get(position);
        // The favorite colors are applied before the text is set; the Picasso callback may
        // override the stats colors later.
        holder.updateFavoriteIcon();
        holder.mTitleText.setText(holder.videoDetailModel.get_VIDEO_TITLE());
        holder.mDurationText.setText(holder.videoDetailModel.get_VIDEO_DURATION());

        holder.mViewCountText.setText(holder.videoDetailModel.get_VIDEO_VIEW_COUNT());
        holder.mLikeCountText.setText(holder.videoDetailModel.get_VIDEO_LIKE_COUNT());
        holder.mDislikeCountText.setText(holder.videoDetailModel.get_VIDEO_DISLIKE_COUNT());
        // Picasso shows loading_square while the image loads and the launcher icon if it fails;
        // the callback runs once the image is in the view.
        Picasso.with(holder.mContext).load(holder.videoDetailModel.get_VIDEO_IMAGE_URL())
                .placeholder(R.drawable.loading_square)
                .error(R.mipmap.ic_launcher)
                .into(holder.mThumbnailImage, new Callback() {
                    @Override
                    public void onSuccess() {

                        // Reads the bitmap back out of the image view to extract its colors; the
                        // cast expects the drawable Picasso set to be a BitmapDrawable.
                        Bitmap bitmap = ((BitmapDrawable) holder.mThumbnailImage.getDrawable()).getBitmap();

                        Palette palette = Palette.from(bitmap).generate();
                        Palette.Swatch vibrantColor = palette.getVibrantSwatch();
                        // The stats texts and icons are recolored with favoriteColor only when the
                        // thumbnail has a vibrant swatch; without one, the colors from
                        // updateFavoriteIcon stay.
                        if (vibrantColor != null) {
                            float[] hsv = new float[3];
                            Color.colorToHSV(vibrantColor.getRgb(), hsv);
                            hsv[2] *= 0.8f; // value component
                            holder.mDislikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            holder.mLikeCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            holder.mViewCountText.setTextColor(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            holder.mVideoThumbUp.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            holder.mVideoThumbDown.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                            holder.mVideoView.setColorFilter(holder.mContext.getResources().getColor(R.color.favoriteColor));
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
        holder.mVideoFavorte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The row's index now, not the one it was bound at: earlier removals may have
                    // shifted it. A row already removed has none.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    // Flips the flag on the model object itself, so the change is seen through
                    // every list holding that object and by the store call below.
                    holder.videoDetailModel.set_IS_FAVORITE(!holder.videoDetailModel.get_IS_FAVORITE());
                    holder.updateFavoriteIcon();
                    if(holder.videoDetailModel.get_IS_FAVORITE()) {
                        mPlaylistVideos.arrayList.add(adapterPosition, holder.videoDetailModel);
                        notifyItemInserted(adapterPosition);
                    }
                    else{
                        // Removal is by index from the shown list but by object from filterList.
                        // While a search is active the two lists have different indexes, so the
                        // same position could point at another video.
                        mPlaylistVideos.arrayList.remove(adapterPosition);
                        // keep the unfiltered list in sync as well
                        if (filterList!=null) {
                            filterList.arrayList.remove(holder.videoDetailModel);
                        }
                        notifyItemRemoved(adapterPosition);
                    }
                // Rebinds the rows from this position on, so that they match the list after the
                // insert or removal.
                notifyItemRangeChanged(adapterPosition, mPlaylistVideos.arrayList.size());
                    // The listener runs only after the list and RecyclerView have been updated, so
                    // it works against the updated list.
                    mListener.callback();
                    // Asks the shared FirebaseDataService instance to store its data locally,
                    // after the model and the list reflect the toggle.
                    FirebaseDataService.getInstance().storeDataLocally();
            }
        });
        holder.mVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the video this card shows at click time.
                onShareAction(holder.mContext,holder.videoDetailModel);
            }
        });
        holder.card_view_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the whole model passed as the "video_model" extra;
                // putExtra with an object needs it to be Parcelable or Serializable.
                Intent intent = new Intent(holder.mContext,YoutubeDetailViewActivity.class);
                intent.putExtra("video_model", holder.videoDetailModel);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the view's context is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.mContext.startActivity(intent);

            }
        });

    }
    /**
     * Sends plain text through ACTION_SEND. The subject quotes the title, and the text joins
     * Settings_Model.share_message, a Play Store link built from this app's package name, and a
     * YouTube watch link built from the video id. The intent is started directly, with no chooser
     * wrapped around it.
     */
    public void onShareAction(Context mContext,VideoDetailModel videoDetailModel){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Watch \"" + videoDetailModel.get_VIDEO_TITLE() + "\" on YouTube");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Settings_Model.share_message+" : https://play.google.com/store/apps/details?id="+mContext.getPackageName()+"\n\nPlease visit here there is something for you" +
                " : http://www.youtube.com/watch?v=" + videoDetailModel.get_VIDEO_ID());
        shareIntent.setType("text/plain");
        mContext.startActivity(shareIntent);
    }
    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering only the matching videos become rows.
        return mPlaylistVideos.arrayList.size();
    }

}
