package com.tordaro.masterapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.streamasync.HelloTask;
import com.tordaro.masterapp.async.streamasync.LiveTvTask;
import com.tordaro.masterapp.async.streamasync.MySecondTask;
import com.tordaro.masterapp.async.streamasync.MyTaskUrl;
import com.tordaro.masterapp.async.streamasync.NexgTvTask;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.StreamPlayer;
import com.tordaro.masterapp.player.WebviewStreamPlayer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Static helpers: permission and package checks, the store/Facebook/share actions (on
 * Project_Settings.current_context), starting the chosen stream player, and the diltv XML lookup.
 */
public class Utils {

    /**
     * True when storage can be written; otherwise asks for it with request code 100
     * (EXTERNAL_STORAGE_PERMISSION_CONSTANT), which the callers' onRequestPermissionsResult handle.
     */
    public static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT);
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens this app's store page (Settings_Model.package_Id). */
    public static void rateUs() {
        openStore("market://details?id=" + Settings_Model.package_Id,
                "https://play.google.com/store/apps/details?id=" + Settings_Model.package_Id);
    }

    /** Opens the Facebook page: in the Facebook app when it is installed, else on the web. */
    public static void likeUs() {
        Activity context = Project_Settings.current_context;
        String facebook_Url = isPackageInstalled(context, "com.facebook.katana")
                ? "fb://page/" + Settings_Model.facebook_page_id
                : Settings_Model.facebook_url + Settings_Model.facebook_page_id;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook_Url)));
    }

    /** Shares Settings_Model.share_message with the store link of this app. */
    public static void shareApp() {
        Activity context = Project_Settings.current_context;
        Intent sendingIntent = new Intent(Intent.ACTION_SEND);
        sendingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendingIntent.putExtra(Intent.EXTRA_TEXT, Settings_Model.share_message
                + "\nhttps://play.google.com/store/apps/details?id=" + Settings_Model.package_Id);
        sendingIntent.setType("text/plain");
        context.startActivity(sendingIntent);
    }

    /** Opens the developer's store page (developer_Id), or else more_apps_url. */
    public static void moreApps() {
        if (isSet(Settings_Model.developer_Id)) {
            openStore("market://dev?id=" + Settings_Model.developer_Id,
                    "https://play.google.com/store/apps/dev?id=" + Settings_Model.developer_Id);
        } else {
            Project_Settings.current_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Settings_Model.more_apps_url)));
        }
    }

    private static void openStore(String market_Url, String web_Url) {
        Activity context = Project_Settings.current_context;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market_Url)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web_Url)));
        }
    }

    /**
     * Plays url in the player Project_Settings.current_Player names: the web player, another app
     * (a chooser of video players) or the app player. The app player gets the original URL and the
     * task tag for its reload, and reads the URL from StreamPlayer.updated_Stream_Url on resume;
     * SINGLE_TOP lets a reload from a running StreamPlayer reuse it.
     */
    public static void play_Stream(Context context, String url, String title, String original_Url, String acync_Tag) {
        StreamPlayer.updated_Stream_Url = url;
        Intent intent;
        if (Project_Settings.current_Player == PlayerConstant.WEB_PLAYER) {
            intent = new Intent(context, WebviewStreamPlayer.class);
            intent.putExtra(WebviewStreamPlayer.EXTRA_STREAM_URL, url);
            intent.putExtra(WebviewStreamPlayer.EXTRA_STREAM_TITLE, title);
        } else if (Project_Settings.current_Player == PlayerConstant.OTHER_PLAYER) {
            intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"), title);
        } else {
            intent = new Intent(context, StreamPlayer.class);
            intent.putExtra(StreamPlayer.EXTRA_STREAM_URL, url);
            intent.putExtra(StreamPlayer.EXTRA_STREAM_TITLE, title);
            intent.putExtra(StreamPlayer.EXTRA_ORIGINAL_STREAM_URL, original_Url);
            intent.putExtra(StreamPlayer.EXTRA_ACYNC_TAG, acync_Tag);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a swift stream. Unless the main URL already gave it a token (isAutoTokenUrlFromMainUrl),
     * a stream on one of the token hosts goes through that host's token task, which takes the
     * dialog over; any other stream is played as it is.
     */
    public static void loadToSwiftPlayer(Context context, String url, String title, ProgressDialog dialog) {
        if (!Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {
            if (isOnHost(url, Live_Streams_Setting_Model.eboundUrl)) {
                if (!isSet(Live_Streams_Setting_Model.loginUrlNew)) {
                    new MyTaskUrl(context, url, title, dialog).execute(Live_Streams_Setting_Model.loginUrl);
                } else {
                    new MySecondTask(context, url, title, dialog).execute(Live_Streams_Setting_Model.loginUrlNew);
                }
                return;
            } else if (isOnHost(url, Live_Streams_Setting_Model.HelloUrl) || isOnHost(url, Live_Streams_Setting_Model.HelloUrl1)) {
                new HelloTask(context, url, title, dialog).execute(Live_Streams_Setting_Model.HelloLogin);
                return;
            } else if (isOnHost(url, Live_Streams_Setting_Model.LiveTvUrl)) {
                new LiveTvTask(context, url, title, dialog).execute(Live_Streams_Setting_Model.LiveTvLogin);
                return;
            } else if (isOnHost(url, Live_Streams_Setting_Model.nexgtvUrl)) {
                new NexgTvTask(context, url, title, dialog).execute(Live_Streams_Setting_Model.nexgtvToken);
                return;
            }
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.d("Error : ", e.toString());
            }
        }
        play_Stream(context, url, title, url, "");
    }

    /** An unset host setting matches nothing. */
    private static boolean isOnHost(String url, String host) {
        return isSet(host) && url.contains(host);
    }

    /** Settings read from Firebase are null when their key is missing. */
    private static boolean isSet(String setting) {
        return setting != null && !setting.equalsIgnoreCase("");
    }

    /** Parses an XML string into a DOM document; null when it does not parse. */
    public static Document getDomElement(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
            return null;
        }
    }

    /** The text of item's first element named tag, or "" when there is none. */
    public static String getValue(Element item, String tag) {
        Node node = item.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent();
    }
}
