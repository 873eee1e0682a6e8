/*
 * Plays one stream URL in an ExoPlayer view whose custom controller holds a banner ad slot,
 * trial-version text bars, and reload, report, fullscreen and cast buttons. onCreate reads the
 * intent extras, seeds the static updated_Stream_Url and restores the saved resume point. The
 * first onResume looks up the views once. Every onResume then builds a new player from
 * updated_Stream_Url, and onPause records the position and releases that player. Player state
 * changes and the video-size callback drive the spinner, the error text, banner visibility and the
 * placement of the two text bars. A reload either hands the original URL to an async task chosen
 * by the tag extra or replays the stream directly.
 */
package com.tordaro.masterapp.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.HelloTask;
import com.tordaro.masterapp.async.streamasync.LiveTvTask;
import com.tordaro.masterapp.async.streamasync.MySecondTask;
import com.tordaro.masterapp.async.streamasync.MyTaskUrl;
import com.tordaro.masterapp.async.streamasync.NexgTvTask;
import com.tordaro.masterapp.dialogs.ReportChannelDialog;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;

/**
 * Each player this class builds registers it as its video debug listener, so the renderer
 * callbacks below arrive here; only onVideoSizeChanged acts on them.
 */
public class StreamPlayer extends AppCompatActivity implements VideoRendererEventListener {
    /**
     * Intent extra keys read in onCreate. EXTRA_ACYNC_TAG selects the async task that reloadStream
     * runs, and EXTRA_ORIGINAL_STREAM_URL is the URL handed to that task. EXTRA_STREAM_URL holds
     * the URL that is actually played.
     */
    public static final String EXTRA_STREAM_URL   = "stream_url";
    public static final String EXTRA_ORIGINAL_STREAM_URL   = "original_stream_url";
    public static final String EXTRA_STREAM_TITLE = "stream_title";
    public static final String EXTRA_ACYNC_TAG = "acync_tag";
    Uri streamVideoUri;
    private SimpleExoPlayer player;
    private SimpleExoPlayerView mExoPlayerView;
    private TextView m_txt_Video_Title;
    private ImageButton exo_reload;
    private TextView txt_Top, txt_Bottom;

    private LinearLayout progressbar, exo_Half_Dark_Screen;
    private TextView exo_txt_trial;
    private TextView txt_error;
    private RelativeLayout rl_Ads_Container;
    private MediaSource mVideoSource;
    private Dialog mFullScreenDialog;
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityReceiverListener;
    /**
     * Static, so it is shared beyond one instance. onCreate writes the intent URL here, and
     * onResume takes the URL to play from this field rather than from streamUrl.
     */
    public static String updated_Stream_Url="";

    private String streamUrl,streamTitle,originalStreamUrl,acyncTAG;


    /**
     * Bundle keys under which onSaveInstanceState stores the resume window, the position and the
     * fullscreen flag, for onCreate to read back.
     */
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";

    private FrameLayout mReportChannelButton,mFullScreenButton,mChromeCastButton;

    private ImageView mFullScreenIcon;
    private boolean mExoPlayerFullscreen = false;
    /**
     * Captured in onPause before the player is released, and applied by initExoPlayer through
     * seekTo. mResumeWindow starts at 0, not C.INDEX_UNSET, so even the first player seeks to
     * window 0 at position 0.
     */
    private long mResumePosition;
    private int mResumeWindow;
    /**
     * These stay at zero until the first onVideoSizeChanged. A positive pixel ratio is what tells
     * onConfigurationChanged that resizeLogoHider has real dimensions to work with.
     */
    private float original_VideoWidth=0,original_VideoHeight=0,original_PixelWidthHeightRatio=0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Reloads the banner into the controller's ad container for the new configuration. The
        // last argument enables it only when both the global banner flag and the stream-player
        // banner flag are set.
        AdsUtility.renewAd(rl_Ads_Container, StreamPlayer.this,(Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads));

        // Before any video size has arrived, the bars cannot be placed, so they are only hidden.
        // This reads txt_Top, which is assigned in the first onResume.
        if (original_PixelWidthHeightRatio>0){
            resizeLogoHider();
        }else {
            txt_Top.setVisibility(View.INVISIBLE);
            txt_Bottom.setVisibility(View.INVISIBLE);
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_player);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        acyncTAG = getIntent().getStringExtra(EXTRA_ACYNC_TAG);
        originalStreamUrl = getIntent().getStringExtra(EXTRA_ORIGINAL_STREAM_URL);
       

        // A missing URL extra stops creation with an exception instead of building a player for a
        // null Uri.
        if (streamUrl == null) {
            throw new NullPointerException("Video ID must not be null");
        }
        streamVideoUri = Uri.parse(streamUrl);
        // Seeds the static URL that onResume will play.
        updated_Stream_Url = streamUrl;
        FB_Utils.analytic_Channel_Log_Event("Stream Player : "+streamTitle);
        
        AdsUtility.showInterstitialAds();



      
        // This is a local lookup only. The mExoPlayerView field stays null here, which is what
        // lets the first onResume run the one-time view setup.
        SimpleExoPlayerView mExoPlayerView = findViewById(R.id.exoplayer);
        PlaybackControlView playbackControlView = mExoPlayerView.findViewById(R.id.exo_controller);
        // The ad container sits inside the custom controller layout, so it is found through the
        // controller and not through the activity.
        rl_Ads_Container = playbackControlView.findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container, StreamPlayer.this,(Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads));

       
        
        // Restores the resume point and the fullscreen flag. On a fresh start the fields keep
        // their defaults: window 0, position 0, not fullscreen.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }




        // Installs a listener with an empty body in ConnectivityReceiver's static slot. The same
        // instance is kept in a field so that onDestroy can check whether it is still the
        // registered one.
        ConnectivityReceiver.connectivityReceiverListener= connectivityReceiverListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
            }
        };
      

    }





    /**
     * An empty message means loading: the spinner is shown, and the error text and reload button
     * are hidden. Any other text hides the spinner and shows the message, and the caller decides
     * about the reload button. Nothing happens until both txt_error and progressbar are found. For
     * the empty case, exo_reload must already be set.
     */
    private void showErrorExoPlayer(String errormessage) {
        if (txt_error!=null) {
            if (progressbar!=null) {
                txt_error.setText(errormessage);
                if (errormessage.equalsIgnoreCase("")) {
                    progressbar.setVisibility(View.VISIBLE);
                    txt_error.setVisibility(View.GONE);
                    exo_reload.setVisibility(View.GONE);

                }else {
                    progressbar.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                }
            }
        }

        }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the fields that onPause last captured, not a position read live from the player.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);

        super.onSaveInstanceState(outState);
    }


    /**
     * Builds a new player on each call: adaptive track selection driven by a bandwidth meter, the
     * default load control and the default renderers, attached to mExoPlayerView. It then picks a
     * media source from the URL text, wraps it to loop, prepares it, adds the state listener and
     * starts playback. mExoPlayerView, progressbar and exo_reload must be set beforehand, as
     * onResume does.
     */
    private void initExoPlayer() {
      
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);
            LoadControl loadControl = new DefaultLoadControl();
            player =
                    ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
            mExoPlayerView.setUseController(true);
            mExoPlayerView.requestFocus();
            mExoPlayerView.setPlayer(player);
            // The seek is issued before prepare. ExoPlayer applies it once the source is prepared.
            boolean haveResumePosition = mResumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(mResumeWindow, mResumePosition);
            }
        
            // The app's package name becomes the product part of the HTTP user agent.
            String userAgent = Util.getUserAgent(this, this.getApplicationContext().getApplicationInfo().packageName);
            // The null listener means no transfer events are reported. The final true lets
            // redirects cross between http and https.
            DefaultHttpDataSourceFactory manifestdataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null,
                    DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,true);
            // Wraps the HTTP factory so that non-network URIs, such as local files, can also be
            // read. http and https loads still go through manifestdataSourceFactory.
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(this, null, manifestdataSourceFactory);
            
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The choice is a plain, case-sensitive substring test. Example: a URL containing
            // video.mp4 uses ExtractorMediaSource. One containing list.m3u8 uses HLS even if .mp4
            // also appears. One with none of the listed extensions also falls through to HLS.
            MediaSource videoSource ;


            // Progressive files go through the extractor source, everything else is treated as HLS
            if (    streamUrl.contains(".m3u8") == false &&
                        (streamUrl.contains(".mp4") ||
                                streamUrl.contains(".webm") ||
                                streamUrl.contains(".ogv") ||
                                streamUrl.contains(".3gp") ||
                                streamUrl.contains(".flv"))
                    ) {
                videoSource = new ExtractorMediaSource(streamVideoUri, mediaDataSourceFactory, extractorsFactory, null, null);
            } else {
                // For HLS, 1 is the minimum retry count for failed loads. In both branches, the
                // null handler and null listener mean no media-source events are reported.
                videoSource = new HlsMediaSource(streamVideoUri, mediaDataSourceFactory, 1, null, null);

            }



            // LoopingMediaSource repeats the source when it finishes instead of letting playback
            // end.
            LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
            player.prepare(loopingSource);
            player.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }



                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // While playing, the banner also needs the stream-player banner flag. When
                    // paused, it is shown on the global flags alone, and otherwise left as it is.
                    // Example: with is_StreamPlayer_Banner_Ads false and the ads and banner flags
                    // on, playing hides the banner and pausing shows it.
                    if (playWhenReady) {
                        if (Admob_Settings.is_StreamPlayer_Banner_Ads && Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
                            AdsUtility.bannerAdsShown(View.VISIBLE);
                        }else {
                            AdsUtility.bannerAdsShown(View.GONE);
                        }
                    } else {
                        // player paused in any state
                        if (Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
                            AdsUtility.bannerAdsShown(View.VISIBLE);
                        }
                    }
                    switch (playbackState) {

                        // Buffering brings back the spinner and hides the reload button. The error
                        // text, if any, is left untouched here.
                        case ExoPlayer.STATE_BUFFERING:
                            progressbar.setVisibility(View.VISIBLE);
                            exo_reload.setVisibility(View.GONE);

                            if (Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
                                AdsUtility.bannerAdsShown(View.VISIBLE);
                            }
                            break;
                        case ExoPlayer.STATE_READY:

                            // Ready but paused leaves the spinner as it was. Only
                            // ready-and-playing hides it.
                            if (player.getPlayWhenReady()) {
                                progressbar.setVisibility(View.GONE);
                                if (Admob_Settings.is_StreamPlayer_Banner_Ads && Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads) {
                                    AdsUtility.bannerAdsShown(View.VISIBLE);
                                } else {
                                    AdsUtility.bannerAdsShown(View.GONE);
                                }
                            } else {
                                // player paused in any state
                                if (Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
                                    AdsUtility.bannerAdsShown(View.VISIBLE);
                                }
                            }
                            break;
                        case ExoPlayer.STATE_ENDED:
                            // On end, turns off auto-play and rewinds to the start of window 0, so
                            // the next play starts over.
                            player.setPlayWhenReady(false);
                            player.seekTo(0, 0);
                            Log.v("StreamPlayerLog", "Listener-onLoadingChanged...");
                            if (Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
                                AdsUtility.bannerAdsShown(View.VISIBLE);
                            }
                            break;
                        case ExoPlayer.STATE_IDLE:
                            break;

                        default:
                            break;

                    }

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Any playback error stops and pauses the player, swaps the spinner for a
                    // fixed message and shows the reload button. The error object itself is not
                    // inspected.
                    player.stop();
                    player.setPlayWhenReady(false);
                    showErrorExoPlayer("Video can't be played.\nTry after some time.");
                    exo_reload.setVisibility(View.VISIBLE);


                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }


            });
            // Playback begins as soon as enough data is buffered.
            player.setPlayWhenReady(true);

        // Routes video renderer callbacks to this activity, which is how onVideoSizeChanged
        // receives the frame size.
        player.setVideoDebugListener(this);
    }




    /**
     * This renderer callback and the other empty ones below exist only to satisfy
     * VideoRendererEventListener.
     */
    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        // Stores the decoded frame size before laying out the bars, because resizeLogoHider
        // divides by the width and the pixel ratio.
        this.original_PixelWidthHeightRatio =pixelWidthHeightRatio;
        this.original_VideoHeight = height;
        this.original_VideoWidth = width;
            resizeLogoHider();
        // Hides the spinner once a frame size is known. Banner visibility then follows the same
        // rule as the playing case in the state listener.
        progressbar.setVisibility(View.GONE);

        if (Admob_Settings.is_StreamPlayer_Banner_Ads && Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads){
            AdsUtility.bannerAdsShown(View.VISIBLE);
        }else {
            AdsUtility.bannerAdsShown(View.GONE);
        }
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }



    private void init_Progressbar_ErrorMessage() {
        // findViewById on a view returns the view itself when the id matches, so this local is the
        // same player view as the field.
        SimpleExoPlayerView mExoPlayerView = this.mExoPlayerView.findViewById(R.id.exoplayer);
        progressbar= mExoPlayerView.findViewById(R.id.exo_progressBar_id);

        txt_error = mExoPlayerView.findViewById(R.id.exo_txt_Error);

                // Puts the screen into its loading state. That touches exo_reload, which is why
                // onResume calls init_Reload_Button before this method.
                showErrorExoPlayer("");
    }

    private void init_Reload_Button() {
       SimpleExoPlayerView mExoPlayerView = this.mExoPlayerView.findViewById(R.id.exoplayer);
        exo_reload = mExoPlayerView.findViewById(R.id.exo_reload);
        // Resets the screen to the loading state before asking for a fresh stream URL.
        exo_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showErrorExoPlayer("");
                reloadStream();



            }
        });
    }




    private void init_Half_Screen_Black() {

        txt_Top = (TextView) mExoPlayerView.findViewById(R.id.txt_Top);
        txt_Bottom= (TextView) mExoPlayerView.findViewById(R.id.txt_Bottom);
        // Colours come from Settings_Model as strings for Color.parseColor, which throws
        // IllegalArgumentException on an unparsable value. The bars start invisible, and
        // resizeLogoHider later sets them to GONE or VISIBLE.
        txt_Top.setBackgroundColor(Color.parseColor(Settings_Model.trial_Version_Bg_Color));
        txt_Bottom.setBackgroundColor(Color.parseColor(Settings_Model.trial_Version_Bg_Color));
        txt_Top.setTextColor(Color.parseColor(Settings_Model.trial_Version_Text_Color));
        txt_Bottom.setTextColor(Color.parseColor(Settings_Model.trial_Version_Text_Color));

        txt_Top.setText(Settings_Model.trial_Version_Text);
        txt_Bottom.setText(Settings_Model.trial_Version_Text);
        txt_Top.setVisibility(View.INVISIBLE);
        txt_Bottom.setVisibility(View.INVISIBLE);


    }




/**
 * Decides how to get a playable URL again, based on the tag the stream was opened with, matched
 * without regard to case. Each known tag starts its task with the original URL and the title, and
 * runs it against the matching URL field of Live_Streams_Setting_Model. A null or unknown tag
 * replays streamUrl directly through Utils.play_Stream, passing the same tag and URLs.
 */
private void reloadStream(){
    if (acyncTAG != null && acyncTAG.equalsIgnoreCase("MySecondTask")) {
        MySecondTask mySecondTask = new MySecondTask(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        mySecondTask.execute(Live_Streams_Setting_Model.loginUrlNew);
    } else if (acyncTAG != null && acyncTAG.equalsIgnoreCase("HelloTask")) {

        HelloTask helloTask = new HelloTask(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        helloTask.execute(Live_Streams_Setting_Model.HelloLogin);
    } else if (acyncTAG != null && acyncTAG.equalsIgnoreCase("LiveTvTask")) {

        LiveTvTask liveTvTask = new LiveTvTask(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        liveTvTask.execute(Live_Streams_Setting_Model.LiveTvLogin);
    } else if (acyncTAG != null && acyncTAG.equalsIgnoreCase("NexgTvTask")) {

        NexgTvTask nexgTvTask = new NexgTvTask(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        nexgTvTask.execute(Live_Streams_Setting_Model.nexgtvToken);
    } else if (acyncTAG != null && acyncTAG.equalsIgnoreCase("MyTaskUrl")) {

        MyTaskUrl taskUrl = new MyTaskUrl(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        taskUrl.execute(Live_Streams_Setting_Model.loginUrl);
    } else if (acyncTAG != null && acyncTAG.equalsIgnoreCase("DiltvTask")) {
        DiltvTask diltvTask = new DiltvTask(StreamPlayer.this,originalStreamUrl,streamTitle,null);
        diltvTask.execute(Live_Streams_Setting_Model.dhamaka_encode_url);
    } else {
        Utils.play_Stream(this,streamUrl,streamTitle,originalStreamUrl,acyncTAG);
    }

}


    private void initFullscreenDialog() {

        // In fullscreen, back first moves the player view back into the page. The dialog's own
        // back handling then dismisses the dialog.
        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }


    /**
     * A view can have only one parent, so the player view is detached from the page before being
     * added to the dialog at full size. The flag is set before show, so the dialog's back handler
     * sees it.
     */
    private void openFullscreenDialog() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
        mFullScreenDialog.addContentView(mExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Reverses openFullscreenDialog: the view goes back into main_media_frame and the icon returns
     * to the expand image.
     */
    private void closeFullscreenDialog() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(mExoPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_expand));
    }

    private void initFullscreenButtonAndVideoTitle() {

        PlaybackControlView controlView = mExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        m_txt_Video_Title = controlView.findViewById(R.id.txt_Video_Title);
        // The fullscreen button starts hidden. Its click toggles between the two dialog states
        // based on mExoPlayerFullscreen.
        mFullScreenButton.setVisibility(View.GONE);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
        m_txt_Video_Title.setText(streamTitle);
    }

    private void initReportChannelButton() {
        PlaybackControlView controlView = mExoPlayerView.findViewById(R.id.exo_controller);

        mReportChannelButton = controlView.findViewById(R.id.exo_report_channel_button);
        mReportChannelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses playback before opening the report dialog, which receives the title and
                // the current URL. The transparent drawable replaces the dialog window's default
                // background.
                mExoPlayerView.getPlayer().setPlayWhenReady(false);
                ReportChannelDialog reportChannelDialog = new ReportChannelDialog(StreamPlayer.this, streamTitle, streamUrl);
                reportChannelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                reportChannelDialog.show();


            }
        });
    }
    private void initChromeCastButton() {

        PlaybackControlView controlView = mExoPlayerView.findViewById(R.id.exo_controller);
        mChromeCastButton = controlView.findViewById(R.id.exo_ChromeCast_button);
        // The cast button shows only when cast support is granted and the package named in
        // Chromecast_Settings_Model is installed. The click handler does not check this again.
        if (Project_Settings.is_Chromecast_Support_Granted && Utils.isPackageInstalled(getApplicationContext(),Chromecast_Settings_Model.cast_package_name)) {
            mChromeCastButton.setVisibility(View.VISIBLE);
        }else {
            mChromeCastButton.setVisibility(View.GONE);
        }

        mChromeCastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WebVideoCastPlayUri(getApplicationContext(),streamTitle,streamUrl, Chromecast_Settings_Model.cast_agent, Chromecast_Settings_Model.cast_referer);
            }
        });

    }

    public static void WebVideoCastPlayUri(Context context, String title, String uri,String userAgent,String referer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putBoolean("secure_uri", true);
        if (!userAgent.isEmpty()) {
            extras.putStringArray(
                    "headers",
                    new String[]{
                            "User-Agent",
                            userAgent
                    }
            );
        }
        if (!referer.isEmpty()) {
            extras.putStringArray(
                    "referer",
                    new String[]{
                            "Referer",
                            referer
                    }
            );
        }
        intent.setDataAndType(Uri.parse(uri), "video/*");
        intent.putExtras(extras);
        intent.setPackage(Chromecast_Settings_Model.cast_package_name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onStart() {

        super.onStart();
        // While ads are on, the banner is reloaded on every start and again in onResume. While
        // they are off, it is hidden.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, StreamPlayer.this,(Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (!Project_Settings.isAdsShown) {
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, StreamPlayer.this,(Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads));

        }
        // mExoPlayerView is still null on the first resume, so this setup runs once per instance.
        // The order matters: the reload button must exist before init_Progressbar_ErrorMessage
        // shows the loading state, and the bars must exist before a size callback lays them out.
        if (mExoPlayerView == null) {
            mExoPlayerView = findViewById(R.id.exoplayer);

            init_Reload_Button();
            initFullscreenDialog();
            initFullscreenButtonAndVideoTitle();
            initChromeCastButton();
            initReportChannelButton();
            init_Progressbar_ErrorMessage();
            init_Half_Screen_Black();
        }
        // The URL comes from the static updated_Stream_Url: onCreate sets it from the intent, and
        // Utils.play_Stream sets it again when a reload reuses this activity (SINGLE_TOP).
        streamUrl=updated_Stream_Url;
        if (streamUrl == null) {
            throw new NullPointerException("Video ID must not be null");
        }
        streamVideoUri = Uri.parse(streamUrl);
        // A new player is built on every resume, because onPause releases the previous one.
        initExoPlayer();

        // Restores fullscreen after a restart or return. onPause dismissed the dialog, so the view
        // is moved back into it, using the steps of openFullscreenDialog without the orientation
        // request or the flag change.
        if (mExoPlayerFullscreen) {
            ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
            mFullScreenDialog.addContentView(mExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_skrink));
            mFullScreenDialog.show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mExoPlayerView != null && mExoPlayerView.getPlayer() != null) {
            // The resume point must be read before release. Math.max clamps a negative position to
            // 0.
            mResumeWindow = mExoPlayerView.getPlayer().getCurrentWindowIndex();
            mResumePosition = Math.max(0, mExoPlayerView.getPlayer().getContentPosition());

            mExoPlayerView.getPlayer().release();
        }

        // Dismisses the fullscreen dialog while paused. onResume shows it again if fullscreen was
        // on.
        if (mFullScreenDialog != null)
            mFullScreenDialog.dismiss();
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("Stream Player : ","onDestroy()...");
        // Lets go of the static listener only if no newer screen has replaced it.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityReceiverListener) {
            ConnectivityReceiver.connectivityReceiverListener = null;
        }
        mExoPlayerView.getPlayer().release();
        // releaseInstance exists from API 21. It asks the system to free this activity instance's
        // memory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }


    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The player is then released and, on API 21 and above,
        // so is the instance.
        super.onBackPressed();
        if(mExoPlayerView.getPlayer() != null ) {
            mExoPlayerView.getPlayer().release();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }
    }


    /**
     * Example: 10 dp at density 2.625 is 26.25 px, truncated to 26.
     */
    public int dpToPx(float maxWidthDp) {
        float pxPerDp = getResources().getDisplayMetrics().density;
        return (int) (maxWidthDp * pxPerDp);
    }

    /**
     * Example: 100 px at density 2.625 is about 38.1 dp, truncated to 38.
     */
    public int pxToDp(float maxWidthPx) {
        float pxPerDp = getResources().getDisplayMetrics().density;
        return (int) (maxWidthPx / pxPerDp);
    }
    /**
     * Sizes and places two bars over the top and bottom edges of the displayed video. Visibility
     * depends only on Settings_Model.is_Trial_Version, and the layout is computed either way.
     */
    private void resizeLogoHider() {

        if (!Settings_Model.is_Trial_Version){
            txt_Top.setVisibility(View.GONE);
            txt_Bottom.setVisibility(View.GONE);
        }else {
            txt_Top.setVisibility(View.VISIBLE);
            txt_Bottom.setVisibility(View.VISIBLE);
        }

        //Get the current windows metrics
        DisplayMetrics dm =new DisplayMetrics();
        // videoHeight is the height the video takes when scaled to the full screen width, adjusted
        // for non-square pixels. Example: a 1280x720 frame with pixel ratio 1 on a 1920 px wide
        // screen gives (720/1280)*1920/1 = 1080 px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //Get the actual video height of the player
        float videoHeight = ((original_VideoHeight/original_VideoWidth) * dm.widthPixels)/original_PixelWidthHeightRatio;

        float ratio = 1;
        //Calculate the ratio only for landscape mode as we have blank spaces in this mode.
        if (dm.widthPixels > dm.heightPixels) {
            // Example on a 1920x1080 screen: a 16:9 frame gives videoHeight 1080 and ratio 1. A
            // 960x720 frame gives 1440, so the ratio is 0.75, and videoHeight is then capped to
            // 1080.
            ratio = dm.heightPixels / videoHeight;
            //The video height cannot exceed dm.heightPixels
            videoHeight = videoHeight < dm.heightPixels ? videoHeight : dm.heightPixels;
        }
        float defaultHeightDp = Settings_Model.trial_Version_Height;
        if (dm.widthPixels > dm.heightPixels) {
            // Landscape scales the base height by the screen's aspect. Example:
            // trial_Version_Height 30 on 1920x1080 gives 30 * 1.777, about 53.3 dp.
            defaultHeightDp = defaultHeightDp * ((float)dm.widthPixels / dm.heightPixels);
        }

            // Example: 53.3 dp with ratio 1 stays 53.3 dp, and with ratio 0.75 it becomes 40 dp.
            // In portrait both factors are 1, so the height is trial_Version_Height itself.
            float heightForTopAndBottom = defaultHeightDp * ratio;

        //Since both top and bottom views have the same sizes, a single value is enough.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) txt_Top.getLayoutParams();
        //The logo hiders are only rectangles, so it is safe to assume the width will be ok.
        relParams.height = dpToPx(heightForTopAndBottom);
        txt_Top.setLayoutParams(relParams);


         relParams = (RelativeLayout.LayoutParams) txt_Bottom.getLayoutParams();
        //The logo hiders are only rectangles, so it is safe to assume the width will be ok.
        relParams.height = dpToPx(heightForTopAndBottom);
        txt_Bottom.setLayoutParams(relParams);

        //The top logo hider should start from the top of the video
        float topViewY = (dm.heightPixels / 2) - (videoHeight / 2);
        //The bottom logo hider should start from the bottom of the video
        float bottomViewY = (dm.heightPixels / 2) + (videoHeight / 2) - dpToPx((int)heightForTopAndBottom);

        // Both positions are computed around half the screen height; dm.heightPixels / 2 is
        // integer division. Example: portrait 1080x1920 with a 16:9 frame at density 2 gives
        // videoHeight 607.5. Top y is 960 - 303.75 = 656.25. Bottom y is 960 + 303.75 - 60 =
        // 1203.75, using the bar height truncated to 30 dp before conversion.
        txt_Top.setY(topViewY);
        txt_Bottom.setY(bottomViewY);

        // The selected state is what starts marquee scrolling on a TextView whose ellipsize is set
        // to marquee.
        txt_Top.setSelected(true);
        txt_Bottom.setSelected(true);
    }







}
