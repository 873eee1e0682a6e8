package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.utils.JsonUtils;
import com.tordaro.masterapp.utils.Utils;

/**
 * Auto token URL from the main URL: fetches the token at the main URL given as the first execute
 * argument and keeps it in Project_Settings.swift_TokenData. With a swift id the stream URL is first
 * replaced by that channel's current URL (the swift list is fetched when nothing is cached). The
 * token is appended and the stream opens in the swift player.
 */
public class MySwiftMainTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    private Integer swift_Id;
    private String stream_Url = "";
    private String stream_Title = "";
    ProgressDialog pDialog;

    public MySwiftMainTask(Context context, Integer swiftId, String url, String title) {

        mContext = context;
        swift_Id = swiftId;
        stream_Url = url;
        stream_Title = title;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        pDialog = new ProgressDialog(mContext, R.style.MyAlertDialogStyle);
        pDialog.setMessage("Preparing Live Stream...!");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();

    }

    @Override
    protected String doInBackground(String... params) {
        if (swift_Id != null && Project_Settings.swift_Data.equalsIgnoreCase("")) {
            String swift_Data = JsonUtils.getAnyJSONString(Clone_URL_Updater_Model.swift_URL);
            if (swift_Data != null) {
                Project_Settings.swift_Data = swift_Data;
            }
        }
        return JsonUtils.getJSONString(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (swift_Id != null) {
            stream_Url = MyTaskSwiftURLUpdate.findSwiftUrl(swift_Id, stream_Url);
        }

        if (result != null) {

            Log.d("MySwiftMainTask **result** ", result + "");

            Project_Settings.swift_TokenData = result;
            stream_Url = stream_Url + result;

        }

        // The dialog is handed on to the swift player loader.
        Utils.loadToSwiftPlayer(mContext, stream_Url, stream_Title, pDialog);
    }
}
