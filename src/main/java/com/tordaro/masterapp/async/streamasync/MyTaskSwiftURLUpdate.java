package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.utils.JsonUtils;
import com.tordaro.masterapp.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the swift channel list (JSON with a LIVETV array) from the URL given as the first
 * execute argument and keeps it in Project_Settings.swift_Data. The channel_url of the entry whose
 * id is the swift id becomes the stream URL, which opens in the swift player.
 */
public class MyTaskSwiftURLUpdate extends AsyncTask<String, Void, String> {

    private Context mContext;
    private Integer swift_Id;
    private String stream_Url = "";
    private String stream_Title = "";
    ProgressDialog pDialog;

    public MyTaskSwiftURLUpdate(Context context, Integer swiftId, String url, String title, ProgressDialog dialog) {

        mContext = context;
        swift_Id = swiftId;
        stream_Url = url;
        stream_Title = title;
        pDialog = dialog;
    }

    /**
     * The channel_url of the LIVETV entry in Project_Settings.swift_Data whose id is swiftId, or url
     * when none matches or the data does not parse.
     */
    static String findSwiftUrl(Integer swiftId, String url) {
        try {
            JSONArray arr = new JSONObject(Project_Settings.swift_Data).getJSONArray("LIVETV");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);
                if (jsonChildNode.getInt("id") == swiftId) {
                    return jsonChildNode.getString("channel_url");
                }
            }
        } catch (Throwable t) {
            Log.e("Error", t.getMessage());
        }
        return url;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        if (pDialog == null) {
            pDialog = new ProgressDialog(mContext, R.style.MyAlertDialogStyle);
            pDialog.setMessage("Preparing Live Stream...!");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
        }

    }

    @Override
    protected String doInBackground(String... params) {
        return JsonUtils.getAnyJSONString(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            Project_Settings.swift_Data = result;
        }
        stream_Url = findSwiftUrl(swift_Id, stream_Url);
        Project_Settings.stream_Url = stream_Url;

        // directly open the stream through swift player
        Utils.loadToSwiftPlayer(mContext, stream_Url, stream_Title, pDialog);
    }
}
