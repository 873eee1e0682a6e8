/*
 * Shows each Album as a card in a RecyclerView and turns a tap on a card into an action. Binding
 * fills in the title, a subtitle with a count, a type icon and a thumbnail. When the image cannot
 * be loaded, the thumbnail falls back to a coloured logo of two letters. A thumbnail tap copies
 * the album's fields into the static Project_Settings (and into App_Model for apps), then picks
 * one target: a sub-album screen, a browser, one of several stream loaders, an app setup screen,
 * the YouTube player, an affiliate dialog or a tab screen. The last tapped row and holder are
 * kept, so a static app add/remove listener can refresh that row's icon.
 */
package com.tordaro.masterapp.adapter.albumlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.activity.TVSetupActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.MySwiftMainTask;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Satellite_Data_Model;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.firebase.setuptv.App_Model;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.tab.TabActivity;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Both lists start as the same instance. getItemCount and binding read albumList, while the filter
 * is built from filterList.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder> implements Filterable {
    /**
     * Created on the first getFilter call and reused after that.
     */
    AlbumFilter filter;
    public List<Album> filterList;
    private BroadcastReceiver mReceiver;
    /**
     * Row index and holder of the last thumbnail tap. The app add/remove listener changes that row
     * only while the stored holder still reports the same adapter position.
     */
    private int current_Position_In_Array;
    private AlbumsAdapter.ViewHolder current_Holder;
    public List<Album> albumList;


    /**
     * Used for Picasso, package checks, starting screens and building dialogs. installApp casts it
     * to Activity.
     */
    private Context mContext;


    /**
     * Looks up every view of a card_album layout once, so binding does not search the view tree
     * again for each row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, sub_Title, txt_CustomLogo;
        public ImageView thumbnail, playlist_icon;
        public ProgressBar img_loadingbar;
        public CardView card_view;
        public LinearLayout lnl_holderBG;
        public RelativeLayout rl_thumb_holder;
        public LinearLayout ll_text_Title;
        public RelativeLayout rl_Header;
        public RelativeLayout rl_Real_Logo;
        public RelativeLayout rl_Custom_Logo;
        public ImageButton btn_Favorite;
        ExecutorService executor;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_album);
            sub_Title = view.findViewById(R.id.count_album);
            txt_CustomLogo = view.findViewById(R.id.txt_CustomLogo);
            thumbnail = view.findViewById(R.id.thumbnail_album);
            playlist_icon = view.findViewById(R.id.playlist_icon);
            img_loadingbar = view.findViewById(R.id.img_loadingbar);
            card_view = view.findViewById(R.id.card_view_album);
            lnl_holderBG = view.findViewById(R.id.lnl_holderBG);
            rl_thumb_holder = view.findViewById(R.id.rl_thumb_holder);
            ll_text_Title = view.findViewById(R.id.ll_text_Title);
            rl_Header = view.findViewById(R.id.rl_Header);
            rl_Real_Logo = view.findViewById(R.id.rl_Real_Logo);
            rl_Custom_Logo = view.findViewById(R.id.rl_Custom_Logo);
            btn_Favorite = view.findViewById(R.id.btn_Favorite);
            // The favourite button carries, as its tag, the id of the drawable it shows.
            // updateFavorite reads that tag back as an Integer, so the tag must be set before any
            // toggle.
            btn_Favorite.setTag(R.drawable.ic_favorite_border_black_24dp);
            btn_Favorite.setTag(R.drawable.ic_favorite_border_black_24dp);
            // Starts hidden, and binding never changes its visibility.
            btn_Favorite.setVisibility(View.GONE);
            // assign your executors / threadpool
            executor = Executors.newFixedThreadPool(5);

            // Starts hidden. Binding shows it only when the album matches one of the typed cases.
            playlist_icon.setVisibility(View.GONE);

        }

        /**
         * Toggles between the outlined heart and the red heart. The tag decides which image is
         * current, and each branch sets image and tag together so the two stay in step.
         */
        private void updateFavorite(View view) {

            ImageButton btn_Favorite = (ImageButton) view;

            // The cast relies on the tag the constructor set. A view whose tag is missing or is
            // not an Integer would fail here.
            int resId = (Integer) btn_Favorite.getTag();

            if (resId == R.drawable.ic_favorite_border_black_24dp) {
                btn_Favorite.setImageResource(R.drawable.ic_red_favorite);
                btn_Favorite.setTag(R.drawable.ic_red_favorite);
            } else {
                btn_Favorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                btn_Favorite.setTag(R.drawable.ic_favorite_border_black_24dp);
            }
        }


    }


    /**
     * albumList and filterList hold the same list instance given by the caller, so a change to
     * that list shows through both fields.
     */
    public AlbumsAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.filterList = albumList;
    }


    /**
     * The filter keeps the filterList it was given at creation. Assigning a new filterList later
     * does not reach a filter that already exists.
     */
    public Filter getFilter() {

        if (filter == null) {

            filter = new AlbumFilter(filterList, this);
        }
        return filter;
    }


    @Override
    public AlbumsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_album, parent, false);

        return new AlbumsAdapter.ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AlbumsAdapter.ViewHolder holder, int position) {

        // Title rule: with a non-empty auto_unique_name, the title is that name followed by the
        // id, so "CH" with id 7 gives "CH7". Otherwise the plain name is shown.
        final int id = albumList.get(position).getId();
        String auto_unique_name = albumList.get(position).getAuto_unique_name();
        String name = albumList.get(position).getName();
        String sub_name = albumList.get(position).getSub_name();


        // All three title views are made visible first, because a recycled holder may still carry
        // GONE states from an earlier row.
        holder.ll_text_Title.setVisibility(View.VISIBLE);       //visible titles option line
        holder.title.setVisibility(View.VISIBLE);
        holder.sub_Title.setVisibility(View.VISIBLE);

        if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
            holder.title.setText(auto_unique_name + id);
        } else {
            holder.title.setText(name);
        }

        if (position != -1) {
            Album mAlbum = albumList.get(position);
            // Binding writes this row's sub-album list into the shared Project_Settings.menu_List,
            // so that value belongs to whichever row was bound last. The tap handler sets it again
            // from the clicked item before using it.
            Project_Settings.menu_List = mAlbum.getAlbumList();


            // With a sub-album list and a sub_name, 3 children and "Channels" give "3 Channels".
            // Without a sub_name they give "3 Albums". These link getters are compared with
            // equals, so they must not return null.
            if (sub_name != null && !sub_name.equalsIgnoreCase("")) {
                if (Project_Settings.menu_List != null) {
                    holder.sub_Title.setText(Project_Settings.menu_List.size() + " " + sub_name);
                } else {
                    holder.sub_Title.setText(sub_name);
                }
            } else {
                if (Project_Settings.menu_List != null) {
                    holder.sub_Title.setText(Project_Settings.menu_List.size() + " Albums");
                } else if (!mAlbum.getWebsite_url().equals("")) {
                    holder.sub_Title.setText("Website");
                } else if (!mAlbum.getStream_url().equals("")) {
                    holder.sub_Title.setText("Live Video");
                } else if (!mAlbum.getYoutube_video_id().equals("")) {
                    holder.sub_Title.setText("Video");
                } else if (!mAlbum.getAndroid_app_id().equals("")) {
                    holder.sub_Title.setText("App");
                } else {
                    holder.sub_Title.setText("Playlist");
                }
            }


            // The selected state follows the flag the title click sets, so at most one row shows
            // its texts as selected after such a click.
            holder.title.setSelected(albumList.get(position).is_Text_Selected);
            holder.sub_Title.setSelected(albumList.get(position).is_Text_Selected);


            // name is dereferenced without a null check, so it must be non-null at this point; a
            // null sub_name counts as empty.
            if (name.equalsIgnoreCase("") && (sub_name == null || sub_name.equalsIgnoreCase(""))) {
                holder.ll_text_Title.setVisibility(View.GONE);
            } else {
                // When only one of the two texts is empty, just that view is hidden and the line
                // stays.
                if (name.equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.GONE);
                }
                if (sub_name == null || sub_name.equalsIgnoreCase("")) {
                    holder.sub_Title.setVisibility(View.GONE);
                }
            }


            // The loading bar stays visible until a load callback hides it.
            holder.img_loadingbar.setVisibility(View.VISIBLE);
            // A failed load of an earlier item may have hidden the thumbnail of this holder.
            holder.thumbnail.setVisibility(View.VISIBLE);


            // A non-empty common image wins over the album's own thumbnail URL.
            String thumbURL = "";
            if (albumList.get(position).getCommon_image() != null && !albumList.get(position).getCommon_image().equalsIgnoreCase("")) {
                thumbURL = albumList.get(position).getCommon_image();
            } else {
                thumbURL = albumList.get(position).getThumbnail_url();
            }


            // With custom thumbnails on, only cached images are used, and a cache miss gives the
            // letter logo. Otherwise the image is fetched from the network. The four-argument
            // loaders add the id to the fallback logo text.
            if (Display_Settings_Model.is_custom_Thumb) {

                // CUSTOM THUMBNAIL
                if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
                    loadThumbnail_offline(holder, thumbURL, auto_unique_name, id);
                } else {
                    loadThumbnail_offline(holder, thumbURL, name);
                }


            } else {


                // ORIGINAL THUMBNAIL
                if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
                    loadThumbnail(holder, thumbURL, auto_unique_name, id);
                } else {
                    loadThumbnail(holder, thumbURL, name);
                }
            }


            // Type icon: the first matching branch sets the icon, and every branch requires the
            // album to have no sub-albums. Order matters. A YouTube id wins only when there is no
            // website URL. A website wins only when there is no app id, so an album with both
            // falls through to the custom-id check and then to the app branch.
            holder.rl_Header.setVisibility(View.VISIBLE);
            if (!albumList.get(position).getYoutube_video_id().equalsIgnoreCase("")
                    && albumList.get(position).getWebsite_url().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_play_arrow_alpha_white_24dp);

            } else if (!albumList.get(position).getStream_url().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //stream url
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_wifi_tethering_black_24dp);

            } else if (!albumList.get(position).getWebsite_url().equalsIgnoreCase("")
                    && albumList.get(position).getAndroid_app_id().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //website url
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_web_black_24dp);

            } else if (!albumList.get(position).getCustom_id().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //multiple playlist id
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);

            } else if (!albumList.get(position).getAndroid_app_id().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //app id
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_android_black_24dp);


                // An app that is already installed, or an app album that also has a website, gets
                // no install marker, so the icon is hidden again.
                if (Utils.isPackageInstalled(mContext, albumList.get(position).getAndroid_app_id()) || !albumList.get(position).getWebsite_url().equalsIgnoreCase("")) {
                    holder.playlist_icon.setVisibility(View.GONE);
                }

            } else if (!albumList.get(position).getAffiliate_product_url().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_shopping_cart_black_24dp);

            } else if (!albumList.get(position).getPlaylistID().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //playlist id
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);

            } else if (!albumList.get(position).getSearch_Keyword().equalsIgnoreCase("")
                    && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) { //search keyword
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);

            } else {
                // The header is hidden here; bind shows it again before these checks, so a
                // recycled holder does not keep it hidden.
                holder.rl_Header.setVisibility(View.GONE);
                holder.playlist_icon.setVisibility(View.GONE);

            }


            // Updates the app icon of the last clicked item when an app is added or removed
            AddRemoveAppReceiver.addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {

                // Every bind replaces this static listener, so only the instance from the most
                // recently bound row stays registered. It reads only adapter fields, so which
                // instance is registered does not change the result.
                @Override
                public void onAddRemoveAppReceiver(Boolean added) {

                    // Both fields stay at their defaults until a thumbnail tap stores them; with no
                    // tap yet, or once the holder shows another row, the icon is left to bind.
                    int position = current_Position_In_Array;
                    AlbumsAdapter.ViewHolder holder = current_Holder;
                    // With a missing or empty list, the app starts its own launch intent with
                    // CLEAR_TOP and then ends the process with System.exit(0).
                    if (albumList == null || albumList.size() == 0) {
                        Intent i = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(i);

                        System.exit(0);

                    } else if (holder != null && holder.getAdapterPosition() == position) {


                        // Only app albums without sub-albums carry the install marker, so only
                        // they are updated here. Other albums on this row are left as binding set
                        // them.
                        if (!albumList.get(position).getAndroid_app_id().equalsIgnoreCase("")) {
                            if (albumList.get(position).getAlbumList() != null && albumList.get(position).getAlbumList().size() != 0) {
                            } else {
                                if (Utils.isPackageInstalled(mContext, albumList.get(position).getAndroid_app_id())) {

                                    // The toast fires only on a change of state. An installed app
                                    // whose marker is still visible counts as newly activated. The
                                    // reverse rule applies in the branch below, so repeated
                                    // broadcasts stay silent.
                                    if (holder.playlist_icon.getVisibility() == View.VISIBLE) {
                                        Toast.makeText(mContext, albumList.get(position).getName() + " is Activated..!", Toast.LENGTH_LONG).show();
                                    }

                                    holder.playlist_icon.setVisibility(View.GONE);

                                } else {


                                    if (holder.playlist_icon.getVisibility() == View.GONE) {
                                        Toast.makeText(mContext, albumList.get(position).getName() + " is Deactivated..!", Toast.LENGTH_LONG).show();
                                    }

                                    holder.playlist_icon.setVisibility(View.VISIBLE);
                                    holder.playlist_icon.setImageResource(R.drawable.ic_android_black_24dp);

                                }

                            }


                        }

                    }
                }
            };


            // A title tap clears the selection flag on every album, sets it on this row and
            // rebinds all rows, so setSelected picks up the new state. The row index used is the
            // one captured when this holder was bound.
            holder.ll_text_Title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < albumList.size(); i++) {
                        albumList.get(i).is_Text_Selected = false;
                    }

                    albumList.get(position).is_Text_Selected = true;

                    notifyDataSetChanged();

                }
            });


            // On a thumbnail tap, the live adapter position picks the album. NO_POSITION, which a
            // holder reports while it is being removed or before layout, is ignored.
            holder.rl_thumb_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();

                    if (adapterPosition != RecyclerView.NO_POSITION) {

                        Album clickedDataItem = albumList.get(adapterPosition);
                        // menu_List is reset from the clicked album here, because binding may have
                        // left another row's list in it.
                        Project_Settings.menu_List = clickedDataItem.getAlbumList();


                        // Stored for the app add/remove listener. The index is the one captured
                        // when this holder was bound, and the listener compares it with the
                        // holder's adapter position.
                        current_Position_In_Array = position;
                        current_Holder = holder;


                        // A non-null sub-album list, even an empty one, opens the sub-album
                        // screen. Only a null list leads to the typed actions.
                        if (Project_Settings.menu_List != null) {
                            Intent intent = new Intent(mContext, SubAlbumViewActivity.class);
                            intent.putExtra("extra_title", albumList.get(adapterPosition).getName());
                            mContext.startActivity(intent);

                        } else {
                            // Every link field of the clicked album is copied into the static
                            // Project_Settings, replacing values left by an earlier tap. The
                            // routing below reads them from there.
                            Project_Settings.playlist_Id = clickedDataItem.getPlaylistID();
                            Project_Settings.search_keyword = clickedDataItem.getSearch_Keyword();
                            Project_Settings.website_Url = clickedDataItem.getWebsite_url();
                            Project_Settings.satellite_data_url = clickedDataItem.getSatellite_data_url();
                            Project_Settings.stream_Url = clickedDataItem.getStream_url();
                            Project_Settings.title_Name = clickedDataItem.getName();
                            Project_Settings.android_app_id = clickedDataItem.getAndroid_app_id();
                            Project_Settings.affiliate_product_url = clickedDataItem.getAffiliate_product_url();
                            Project_Settings.android_app_download_url = clickedDataItem.getAndroid_app_download_url();
                            Project_Settings.youtube_video_id = clickedDataItem.getYoutube_video_id();
                            Project_Settings.custom_playlist_Id = clickedDataItem.getCustom_PlaylistIDsJoint();

                            String auto_unique_name = clickedDataItem.getAuto_unique_name();

                            // Same title rule as binding: "CH" with id 7 becomes "CH7".
                            if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
                                Project_Settings.title_Name = auto_unique_name + clickedDataItem.getId();
                            }


                            // uniq_Id is the album's unique id when custom playlist ids are set,
                            // and the single playlist id otherwise.
                            if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")) {
                                Project_Settings.uniq_Id = clickedDataItem.getUnique_id();
                            } else {
                                Project_Settings.uniq_Id = Project_Settings.playlist_Id;
                            }


                            // Routing order: a website (only without an app id), then a satellite
                            // data URL, then a stream, then an app, YouTube, an affiliate product,
                            // and finally the tab screen. The first match wins.
                            if (!Project_Settings.website_Url.equalsIgnoreCase("") && Project_Settings.android_app_id.equalsIgnoreCase("")) {

                                // Logged before the page opens, using the title as it stands after
                                // the auto-name rule.
                                FB_Utils.analytic_Channel_Log_Event("Browser : " + Project_Settings.title_Name);

                                final String https = "https://";
                                final String http = "http://";

                                if (!Project_Settings.website_Url.startsWith(http) && !Project_Settings.website_Url.startsWith(https)) {
                                    Project_Settings.website_Url = http + Project_Settings.website_Url;
                                }


                                // The system browser receives the URL through ACTION_VIEW.
                                // Otherwise the in-app browser receives it as the web_url extra.
                                // Both starts set NEW_TASK.
                                if (clickedDataItem.getIs_system_browser()) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(i);

                                } else {

                                    Intent intent = new Intent(mContext, Browser_managerActivity.class);
                                    intent.putExtra("web_url", Project_Settings.website_Url);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }


                            } else {
                                if (!Project_Settings.satellite_data_url.equalsIgnoreCase("")) {

                                    final String https = "https://";
                                    final String http = "http://";

                                    // Same scheme rule as for website URLs.
                                    if (!Project_Settings.satellite_data_url.startsWith(http) && !Project_Settings.satellite_data_url.startsWith(https)) {
                                        Project_Settings.satellite_data_url = http + Project_Settings.satellite_data_url;
                                    }


                                    // The model is built from the completed URL and stored in the
                                    // shared Project_Settings.satellite_Data.
                                    Project_Settings.satellite_Data = new Satellite_Data_Model(Project_Settings.satellite_data_url, mContext);


                                } else {

                                    // The stream path is taken when a stream URL is set, or when
                                    // the album has a swift or diltv id, even if the URL is empty.
                                    if (!Project_Settings.stream_Url.equalsIgnoreCase("") || clickedDataItem.getSwift_id() != null || clickedDataItem.getDiltv_id() != null) {

                                        // Albums flagged as not needing encoding go straight to
                                        // Utils.play_Stream with the URL exactly as stored.
                                        if (clickedDataItem.getIs_without_encode_stream_url()) {
                                            Utils.play_Stream(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, "", "");
                                        } else {
                                            // isAutoTokenUrlFromMainUrl picks between the two
                                            // stream pipelines below. Both first test the URL
                                            // against the dhamakatvUrl list.
                                            if (Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {

                                                boolean isDhamaka_URL = false;

                                                //WORKING FOR DHAMAKA ENCODER
                                                if (clickedDataItem.getDiltv_id() == null) {
                                                    // A URL counts as Dhamaka when it contains any entry
                                                    // of dhamakatvUrl as a substring. The scan stops at
                                                    // the first hit, and albums with a diltv id skip it.
                                                    for (int m = 0; m < Live_Streams_Setting_Model.dhamakatvUrl.size(); m++) {
                                                        String dk = Live_Streams_Setting_Model.dhamakatvUrl.get(m);

                                                        if (Project_Settings.stream_Url.contains(dk)) {
                                                            isDhamaka_URL = true;
                                                            break;
                                                        }
                                                    }

                                                }


                                                // Outcomes: no Dhamaka match and no diltv id goes to
                                                // MySwiftMainTask, which is given mainUrl. A Dhamaka
                                                // match without a diltv id goes to DiltvTask with
                                                // dhamaka_encode_url. A diltv id goes through the
                                                // program lookup below.
                                                if (!isDhamaka_URL && clickedDataItem.getDiltv_id() == null) {
                                                    new MySwiftMainTask(mContext, clickedDataItem.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name).execute(Live_Streams_Setting_Model.mainUrl);
                                                } else {            // FOR DIRECT SOURCE STREAMING

                                                    if (clickedDataItem.getDiltv_id() == null) {

                                                        new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);


                                                    } else {


                                                        // When diltv data is already held in
                                                        // Project_Settings, the program URL is looked up
                                                        // locally. Otherwise MyTaskDiltvURLUpdate is started
                                                        // with diltv_URL and the album's diltv id.
                                                        if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                            NodeList nl_diltv = Utils.getDomElement(Project_Settings.diltv_Data).getElementsByTagName("items");


                                                            Integer tv_id_diltv = 0;

                                                            // Each items element is checked for a programID
                                                            // equal to the album's diltv id. The first match
                                                            // replaces stream_Url with its programURL, and with
                                                            // no match the stored URL is kept. Integer.parseInt
                                                            // throws NumberFormatException for a programID that
                                                            // is not a whole number, and nothing here catches
                                                            // it.
                                                            for (int k = 0; k < nl_diltv.getLength(); k++) {
                                                                Element e_diltv = (Element) nl_diltv.item(k);

                                                                tv_id_diltv = Integer.parseInt(Utils.getValue(e_diltv, "programID"));
                                                                if (tv_id_diltv.equals(clickedDataItem.getDiltv_id())) {
                                                                    Project_Settings.stream_Url = Utils.getValue(e_diltv, "programURL");
                                                                    break;

                                                                }
                                                            }


                                                            // DiltvTask receives the stream URL after the
                                                            // lookup, whether it was replaced or not.
                                                            new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);


                                                        } else {

                                                            new MyTaskDiltvURLUpdate(mContext, clickedDataItem.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Clone_URL_Updater_Model.diltv_URL);
                                                        }


                                                    }
                                                }

                                            } else {


                                                // Without auto tokens, the same Dhamaka test decides
                                                // the route, but non-Dhamaka streams go to the swift
                                                // player directly instead of through
                                                // MySwiftMainTask.
                                                String vid_url = "";
                                                boolean isDhamaka_URL = false;

                                                //WORKING FOR DHAMAKA ENCODER
                                                if (clickedDataItem.getDiltv_id() == null) {
                                                    for (int m = 0; m < Live_Streams_Setting_Model.dhamakatvUrl.size(); m++) {
                                                        String dk = Live_Streams_Setting_Model.dhamakatvUrl.get(m);

                                                        if (Project_Settings.stream_Url.contains(dk)) {
                                                            isDhamaka_URL = true;
                                                            break;
                                                        }
                                                    }

                                                }


                                                if (!isDhamaka_URL && clickedDataItem.getDiltv_id() == null) {
                                                    // An album without a swift id plays its stream URL
                                                    // as stored. An album with a swift id has its
                                                    // channel URL looked up first.
                                                    if (clickedDataItem.getSwift_id() == null) {
                                                        vid_url = Project_Settings.stream_Url;

                                                        Utils.loadToSwiftPlayer(mContext, vid_url, Project_Settings.title_Name, null);

                                                    } else {        // FOR DIRECT SOURCE STREAMING


                                                        // Held swift data is parsed as JSON, and the LIVETV
                                                        // array is searched for an entry whose id equals the
                                                        // swift id. The first match's channel_url replaces
                                                        // stream_Url. An error while parsing is logged, and
                                                        // the player still starts with the URL as it stood
                                                        // at that point.
                                                        if (!Project_Settings.swift_Data.equalsIgnoreCase("")) {

                                                            try {
                                                                JSONObject json = new JSONObject(Project_Settings.swift_Data);
                                                                JSONArray jsonArray = json.getJSONArray("LIVETV");


                                                                for (int i = 0; i < jsonArray.length(); i++) {


                                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                                                                    int id = jsonObject.getInt("id");

                                                                    if (id == clickedDataItem.getSwift_id().intValue()) {
                                                                        Project_Settings.stream_Url = jsonObject.getString("channel_url");
                                                                        break;

                                                                    }
                                                                }

                                                            } catch (Throwable t) {
                                                                Log.e("Error", t.getMessage());
                                                            }


                                                            Utils.loadToSwiftPlayer(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, null);

                                                        } else {

                                                            // Without held swift data, MyTaskSwiftURLUpdate is
                                                            // started with swift_URL, the swift id, the stored
                                                            // URL and the title.
                                                            new MyTaskSwiftURLUpdate(mContext, clickedDataItem.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Clone_URL_Updater_Model.swift_URL);
                                                        }


                                                    }


                                                } else {            // FOR DIRECT SOURCE STREAMING

                                                    // Same diltv handling as in the auto-token branch:
                                                    // no diltv id goes to DiltvTask, and a diltv id uses
                                                    // the local lookup or the update task.
                                                    if (clickedDataItem.getDiltv_id() == null) {

                                                        new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);


                                                    } else {

                                                        if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                            NodeList nl_diltv = Utils.getDomElement(Project_Settings.diltv_Data).getElementsByTagName("items");


                                                            Integer tv_id_diltv = 0;

                                                            // Same programID scan as above, with the same
                                                            // handling of a match, no match or a programID that
                                                            // is not a whole number.
                                                            for (int k = 0; k < nl_diltv.getLength(); k++) {
                                                                Element e_diltv = (Element) nl_diltv.item(k);

                                                                tv_id_diltv = Integer.parseInt(Utils.getValue(e_diltv, "programID"));
                                                                if (tv_id_diltv.equals(clickedDataItem.getDiltv_id())) {
                                                                    Project_Settings.stream_Url = Utils.getValue(e_diltv, "programURL");
                                                                    break;

                                                                }
                                                            }


                                                            new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);


                                                        } else {

                                                            new MyTaskDiltvURLUpdate(mContext, clickedDataItem.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Clone_URL_Updater_Model.diltv_URL);
                                                        }


                                                    }
                                                }


                                            }
                                        }
                                    } else {
                                        // An app album writes its setup texts, links and intro
                                        // video fields into the static App_Model right before
                                        // TVSetupActivity is started.
                                        if (!Project_Settings.android_app_id.equalsIgnoreCase("")) {


                                            App_Model.website_url = clickedDataItem.getWebsite_url();
                                            App_Model.is_system_browser = clickedDataItem.getIs_system_browser();
                                            App_Model.app_name = clickedDataItem.getApp_name();
                                            App_Model.android_app_id = clickedDataItem.getAndroid_app_id();
                                            App_Model.android_app_download_url = clickedDataItem.getAndroid_app_download_url();
                                            App_Model.initial_desc = clickedDataItem.getInitial_desc();
                                            App_Model.success_desc = clickedDataItem.getSuccess_desc();
                                            App_Model.initial_title = clickedDataItem.getInitial_title();
                                            App_Model.initial_btn_name = clickedDataItem.getInitial_btn_name();
                                            App_Model.success_title = clickedDataItem.getSuccess_title();
                                            App_Model.success_btn_name = clickedDataItem.getSuccess_btn_name();
                                            App_Model.id = clickedDataItem.getId();
                                            App_Model.sub_name = clickedDataItem.getSub_name();
                                            App_Model.thumbnail_url = clickedDataItem.getThumbnail_url();
                                            App_Model.video_title = clickedDataItem.getVideo_title();
                                            App_Model.video_url = clickedDataItem.getVideo_url();
                                            App_Model.youtube_video_id = clickedDataItem.getYoutube_video_id();

                                            App_Model.intro_youtube_video_id = clickedDataItem.getIntro_youtube_video_id();
                                            App_Model.intro_video_url = clickedDataItem.getIntro_video_url();
                                            App_Model.intro_video_title = clickedDataItem.getIntro_video_title();


                                            Intent intent = new Intent(mContext, TVSetupActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);


                                        } else if (!Project_Settings.youtube_video_id.equalsIgnoreCase("")) {

                                            // The player receives the video id, the default style,
                                            // the audio UI and error-handling flags and the fade
                                            // animations as extras. The analytics event is logged
                                            // after the start.
                                            YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;

                                            Intent intent = new Intent(mContext, YTPlayer.class);

                                            intent.putExtra("video_id", Project_Settings.youtube_video_id);
                                            intent.putExtra("player_style", style);
                                            intent.putExtra("show_audio_ui", true);
                                            intent.putExtra("handle_error", true);
                                            intent.putExtra("anim_enter", R.anim.fade_in);
                                            intent.putExtra("anim_exit", R.anim.fade_out);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);

                                            FB_Utils.analytic_Channel_Log_Event("Youtube Player : " + Project_Settings.title_Name);


                                        } else if (!Project_Settings.affiliate_product_url.equalsIgnoreCase("")) {
                                            // The dialog window gets a transparent background, so
                                            // only the dialog's own layout is drawn.
                                            Affiliate_Popup_Dialog affiliate_popup_dialog = new Affiliate_Popup_Dialog(mContext, clickedDataItem);
                                            affiliate_popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            affiliate_popup_dialog.show();

                                        } else {
                                            // Fallback when no link type is set. The title extra
                                            // is the album's plain name, not the auto-name title.
                                            Intent intent = new Intent(mContext, TabActivity.class);
                                            intent.putExtra("extra_title", albumList.get(adapterPosition).getName());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }

                            }

                        }

                    }

                }
            });


        }

    }


    /**
     * Launches an installed app by its launch intent. A null launch intent does nothing, and a
     * failed start shows a toast built from title_Name. An app that is not installed goes to the
     * install dialog.
     */
    private void download_Install_Launch_Android_App(String app_id, String app_download_url) {
        if (Utils.isPackageInstalled(mContext, app_id)) {

            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(app_id);
            if (launchIntent != null) {
                try {
                    mContext.startActivity(launchIntent);
                } catch (ActivityNotFoundException fne) {
                    Toast.makeText(mContext.getApplicationContext(), Project_Settings.title_Name + " Not Found.", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            installApp(mContext, app_download_url);
        }
    }


    /**
     * The buttons are created with null listeners and given their own click handlers after show().
     * getButton returns the buttons only once the dialog is shown, and a handler set this way does
     * not dismiss the dialog by itself.
     */
    public void installApp(Context context, String app_download_url) {

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(Download_Setting_Model.popup_title)
                .setMessage(Download_Setting_Model.popup_description)
                .setCancelable(false)
                .setPositiveButton("SETUP", null)
                .setNegativeButton("Cancel", null).create();

        alertDialog.show();
        Button okButton =  alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity for the permission check, so this adapter needs an
                // Activity context for SETUP to work.
                if (Utils.checkPermission((Activity) mContext)) {

                    DownloadAsyncTaskModel model = new DownloadAsyncTaskModel();
                    model.request_From = "CHANNEL_APP";
                    // The download URL comes from Project_Settings.android_app_download_url, which
                    // the last thumbnail tap set.
                    model.download_URL = Project_Settings.android_app_download_url;
                    model.fileName = Download_Setting_Model.filename;
                    model.progress_Downloading_Message = Download_Setting_Model.progress_download_message;
                    model.progress_Install_Message = Download_Setting_Model.progress_install_message;
                    new DownloadFileFromURLAsyncTask(mContext, model).execute();
                    // The dialog is cancelled only after the download task starts. If the
                    // permission check fails, it stays open and SETUP can be pressed again.
                    alertDialog.cancel();
                }
            }

        });


        Button cancel =  alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel logs the CHANNEL_APP download event with false before closing the dialog.
                FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                alertDialog.cancel();
            }

        });


    }


    /**
     * Loads a thumbnail from the network. An empty URL goes to the cache-only loader, which shows
     * the letter logo. If loading fails, a square logo made from the first two letters of the name
     * and a random or configured colour is shown instead.
     */
    private void loadThumbnail(final AlbumsAdapter.ViewHolder holder, final String thumbURL, final String name) {

        // The real image views are shown and the letter logo hidden before each load, since the
        // holder may have shown the logo for an earlier row.
        if (thumbURL != null && !thumbURL.equalsIgnoreCase("")) {

            holder.rl_Real_Logo.setVisibility(View.VISIBLE);
            holder.rl_Custom_Logo.setVisibility(View.GONE);

            // The placeholder shows while the image loads. onError replaces the whole image area
            // with the logo, so the error drawable is hidden along with it.
            Picasso.with(mContext).load(thumbURL).placeholder(R.drawable.background_titlebar_translucent).error(R.mipmap.ic_launcher).into(holder.thumbnail, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is cleared so a loaded image fills its frame, and the loading bar
                    // goes away once the image is in.
                    holder.thumbnail.setPadding(0, 0, 0, 0);
                    holder.img_loadingbar.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.img_loadingbar.setVisibility(View.GONE);

                    holder.rl_Real_Logo.setVisibility(View.GONE);
                    holder.rl_Custom_Logo.setVisibility(View.VISIBLE);

                    // The logo text is the first two letters, upper-cased: "news" gives "NE", "a"
                    // gives "A", and an empty name gives an empty logo.
                    String result = name.toUpperCase().substring(0, Math.min(2, name.length()));
                    holder.txt_CustomLogo.setText(result);

                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                            holder.txt_CustomLogo,
                            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

                    // Generate a random number between 0 and 255
                    Random random = new Random();

                    // Generate an opaque random color
                    int color = Color.argb(
                            255, // Transparency
                            random.nextInt(256), // Red
                            random.nextInt(256), // Green
                            random.nextInt(256) // Blue
                    );

                    // Configured colours win, and Color.parseColor throws IllegalArgumentException
                    // for a string it cannot parse. With no background colour set, each failure
                    // picks a fresh random opaque colour. With no text colour set, the text is
                    // white.
                    if (Display_Settings_Model.custom_Thumb_BG_Color != null && !Display_Settings_Model.custom_Thumb_BG_Color.equalsIgnoreCase("")) {
                        holder.txt_CustomLogo.setBackgroundColor(Color.parseColor(Display_Settings_Model.custom_Thumb_BG_Color));
                    } else {
                        holder.txt_CustomLogo.setBackgroundColor(color);
                    }
                    if (Display_Settings_Model.custom_Thumb_Txt_Color != null && !Display_Settings_Model.custom_Thumb_Txt_Color.equalsIgnoreCase("")) {
                        holder.txt_CustomLogo.setTextColor(Color.parseColor(Display_Settings_Model.custom_Thumb_Txt_Color));
                    }
                    else {
                        holder.txt_CustomLogo.setTextColor(Color.parseColor("#ffffff"));
                    }


                    // After the next layout pass, the logo's height is set to its measured width,
                    // which makes it square. The listener removes itself first, so it runs once.
                    // Before JELLY_BEAN only the older remove method exists.
                    holder.rl_Custom_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.rl_Custom_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                holder.rl_Custom_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            ViewGroup.LayoutParams layoutParams = holder.rl_Custom_Logo.getLayoutParams();
                            layoutParams.height = holder.rl_Custom_Logo.getMeasuredWidth();
                            holder.rl_Custom_Logo.setLayoutParams(layoutParams);

                        }
                    });


                }
            });


        } else {
            loadThumbnail_offline(holder, thumbURL, name);
        }
    }


    /**
     * Same as the three-argument loader, but with the square loading placeholder and the id
     * appended to the fallback logo text.
     */
    private void loadThumbnail(final AlbumsAdapter.ViewHolder holder, final String thumbURL, final String name, final int i) {

        if (thumbURL != null && !thumbURL.equalsIgnoreCase("")) {

            holder.rl_Real_Logo.setVisibility(View.VISIBLE);
            holder.rl_Custom_Logo.setVisibility(View.GONE);

            Picasso.with(mContext).load(thumbURL).placeholder(R.drawable.loading_square).error(R.mipmap.ic_launcher).into(holder.thumbnail, new Callback() {
                @Override
                public void onSuccess() {
                    holder.thumbnail.setPadding(0, 0, 0, 0);
                    holder.img_loadingbar.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.img_loadingbar.setVisibility(View.GONE);


                    holder.rl_Real_Logo.setVisibility(View.GONE);
                    holder.rl_Custom_Logo.setVisibility(View.VISIBLE);

                    // The letters are cut before the id is added, so "channel" with id 7 gives
                    // "CH7".
                    String result = name.toUpperCase().substring(0, Math.min(2, name.length())) + i;
                    holder.txt_CustomLogo.setText(result);
                    // Generate a random number between 0 and 255
                    Random random = new Random();

                    // Generate an opaque random color
                    int color = Color.argb(
                            255, // Transparency
                            random.nextInt(256), // Red
                            random.nextInt(256), // Green
                            random.nextInt(256) // Blue
                    );


                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                            holder.txt_CustomLogo,
                            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);


                    // Same colour rule as the three-argument loader: configured colours win,
                    // otherwise a random background and white text.
                    if (Display_Settings_Model.custom_Thumb_BG_Color != null && !Display_Settings_Model.custom_Thumb_BG_Color.equalsIgnoreCase("")) {
                        holder.txt_CustomLogo.setBackgroundColor(Color.parseColor(Display_Settings_Model.custom_Thumb_BG_Color));
                    } else {
                        holder.txt_CustomLogo.setBackgroundColor(color);
                    }
                    if (Display_Settings_Model.custom_Thumb_Txt_Color != null && !Display_Settings_Model.custom_Thumb_Txt_Color.equalsIgnoreCase("")) {
                        holder.txt_CustomLogo.setTextColor(Color.parseColor(Display_Settings_Model.custom_Thumb_Txt_Color));
                    }
                    else {
                        holder.txt_CustomLogo.setTextColor(Color.parseColor("#ffffff"));
                    }



                    // Same one-time squaring step as in the three-argument loader.
                    holder.rl_Custom_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.rl_Custom_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                holder.rl_Custom_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            ViewGroup.LayoutParams layoutParams = holder.rl_Custom_Logo.getLayoutParams();
                            layoutParams.height = holder.rl_Custom_Logo.getMeasuredWidth();
                            holder.rl_Custom_Logo.setLayoutParams(layoutParams);

                        }
                    });

                }
            });


        } else {
            // An empty or null URL goes to the cache-only loader, which shows the logo at once.
            loadThumbnail_offline(holder, thumbURL, name, i);
        }
    }


    /**
     * Loads from the cache only; an empty URL or a missing image ends in the letter logo.
     */
    private void loadThumbnail_offline(final AlbumsAdapter.ViewHolder holder, final String thumbURL, final String name) {

        // The real image views are reset before any outcome, because an empty URL calls onError
        // straight away and hides them again.
        holder.rl_Real_Logo.setVisibility(View.VISIBLE);
        holder.rl_Custom_Logo.setVisibility(View.GONE);

        final Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                holder.thumbnail.setPadding(0, 0, 0, 0);
                holder.img_loadingbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.thumbnail.setVisibility(View.GONE);
                holder.img_loadingbar.setVisibility(View.GONE);


                holder.rl_Real_Logo.setVisibility(View.GONE);
                holder.rl_Custom_Logo.setVisibility(View.VISIBLE);

                // Same two-letter rule as the network loader: "news" gives "NE".
                String result = name.toUpperCase().substring(0, Math.min(2, name.length()));
                holder.txt_CustomLogo.setText(result);

                // Generate a random number between 0 and 255
                Random random = new Random();

                // Generate an opaque random color
                int color = Color.argb(
                        255, // Transparency
                        random.nextInt(256), // Red
                        random.nextInt(256), // Green
                        random.nextInt(256) // Blue
                );

                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        holder.txt_CustomLogo,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

                // Same colour choice as the network loaders, including the exception from
                // Color.parseColor for a string it cannot parse.
                if (Display_Settings_Model.custom_Thumb_BG_Color != null && !Display_Settings_Model.custom_Thumb_BG_Color.equalsIgnoreCase("")) {
                    holder.txt_CustomLogo.setBackgroundColor(Color.parseColor(Display_Settings_Model.custom_Thumb_BG_Color));
                } else {
                    holder.txt_CustomLogo.setBackgroundColor(color);
                }
                if (Display_Settings_Model.custom_Thumb_Txt_Color != null && !Display_Settings_Model.custom_Thumb_Txt_Color.equalsIgnoreCase("")) {
                    holder.txt_CustomLogo.setTextColor(Color.parseColor(Display_Settings_Model.custom_Thumb_Txt_Color));
                }
                else {
                    holder.txt_CustomLogo.setTextColor(Color.parseColor("#ffffff"));
                }



                holder.rl_Custom_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            holder.rl_Custom_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            holder.rl_Custom_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        ViewGroup.LayoutParams layoutParams = holder.rl_Custom_Logo.getLayoutParams();
                        layoutParams.height = holder.rl_Custom_Logo.getMeasuredWidth();
                        holder.rl_Custom_Logo.setLayoutParams(layoutParams);

                    }
                });

            }
        };
        // With no URL there is nothing to load, so the letter logo shows at once.
        if (thumbURL == null || thumbURL.equalsIgnoreCase("")) {
            // Cancelling stops an earlier request for this ImageView from finishing later and
            // putting an image over the logo.
            Picasso.with(mContext).cancelRequest(holder.thumbnail);
            callback.onError();
        } else {
            // NetworkPolicy.OFFLINE makes Picasso skip the network. An image that is not already
            // cached ends in onError and shows the logo.
            Picasso.with(mContext).load(thumbURL).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.loading_square).error(R.mipmap.ic_launcher).into(holder.thumbnail, callback);
        }

    }


    /**
     * Cache-only loader that appends the id to the logo text: "TV" with id 3 gives "TV3".
     */
    private void loadThumbnail_offline(final AlbumsAdapter.ViewHolder holder, final String thumbURL, final String name, final int i) {

        holder.rl_Real_Logo.setVisibility(View.VISIBLE);
        holder.rl_Custom_Logo.setVisibility(View.GONE);
        final Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                holder.thumbnail.setPadding(0, 0, 0, 0);
                holder.img_loadingbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.thumbnail.setVisibility(View.GONE);
                holder.img_loadingbar.setVisibility(View.GONE);

                holder.rl_Real_Logo.setVisibility(View.GONE);
                holder.rl_Custom_Logo.setVisibility(View.VISIBLE);

                String result = name.toUpperCase().substring(0, Math.min(2, name.length())) + i;
                holder.txt_CustomLogo.setText(result);

                // Generate a random number between 0 and 255
                Random random = new Random();

                // Generate an opaque random color
                int color = Color.argb(
                        255, // Transparency
                        random.nextInt(256), // Red
                        random.nextInt(256), // Green
                        random.nextInt(256) // Blue
                );


                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        holder.txt_CustomLogo,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);


                // Configured colours win. Otherwise the background is the random colour above and
                // the text is white.
                if (Display_Settings_Model.custom_Thumb_BG_Color != null && !Display_Settings_Model.custom_Thumb_BG_Color.equalsIgnoreCase("")) {
                    holder.txt_CustomLogo.setBackgroundColor(Color.parseColor(Display_Settings_Model.custom_Thumb_BG_Color));
                } else {
                    holder.txt_CustomLogo.setBackgroundColor(color);
                }

                if (Display_Settings_Model.custom_Thumb_Txt_Color != null && !Display_Settings_Model.custom_Thumb_Txt_Color.equalsIgnoreCase("")) {
                    holder.txt_CustomLogo.setTextColor(Color.parseColor(Display_Settings_Model.custom_Thumb_Txt_Color));
                }
                else {
                    holder.txt_CustomLogo.setTextColor(Color.parseColor("#ffffff"));
                }


                // Same one-time squaring step: the height is set to the measured width after
                // layout.
                holder.rl_Custom_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            holder.rl_Custom_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            holder.rl_Custom_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        ViewGroup.LayoutParams layoutParams = holder.rl_Custom_Logo.getLayoutParams();
                        layoutParams.height = holder.rl_Custom_Logo.getMeasuredWidth();
                        holder.rl_Custom_Logo.setLayoutParams(layoutParams);

                    }
                });
            }
        };
        // With no URL there is nothing to load, so the letter logo shows at once.
        if (thumbURL == null || thumbURL.equalsIgnoreCase("")) {
            Picasso.with(mContext).cancelRequest(holder.thumbnail);
            callback.onError();
        } else {
            Picasso.with(mContext).load(thumbURL).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.loading_square).error(R.mipmap.ic_launcher).into(holder.thumbnail, callback);
        }

    }

    /**
     * Converting dp to pixel
     */
    public int dpToPx(int dp) {
        // Example: at a density of 2.0, 8 dp is 16 px. At 1.5, 3 dp is 4.5 px, which rounds to 5.
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Picks a thumbnail from a playlist result. With at least one video, the first video's id
     * forms a YouTube image URL, using sddefault when is_Hd_Thumbnail is set and mqdefault
     * otherwise. A null or empty result keeps the album's own thumbnail URL.
     */
    private void handleGetPlaylistResult(ViewHolder holder, Pair<String, List<Video>> result, Album clickedDataItem) {


        String thumbURL = clickedDataItem.getThumbnail_url();


        if (result != null && result.second != null && result.second.size() > 0) {
            Video v = result.second.get(0);

            if (Display_Settings_Model.is_Hd_Thumbnail) {
                thumbURL = "https://img.youtube.com/vi/" + v.getId() + "/sddefault.jpg";
            } else {
                thumbURL = "https://img.youtube.com/vi/" + v.getId() + "/mqdefault.jpg";
            }


        }


        // The empty name and id 0 mean a failed load shows "0" as the logo text, since substring
        // of "" is "" and 0 is appended.
        loadThumbnail(holder, thumbURL, "", 0);

    }


    @Override
    public int getItemCount() {

        // Counts albumList, the same list binding reads. A null list would fail here.
        return albumList.size();
    }
}
