package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.utils.JsonUtils;
import com.tordaro.masterapp.utils.Utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches the diltv channel list (XML) from the URL given as the first execute argument and keeps
 * it in Project_Settings.diltv_Data. The programURL of the item whose programID is the diltv id
 * becomes the stream URL, which goes on to DiltvTask together with this task's dialog.
 */
public class MyTaskDiltvURLUpdate extends AsyncTask<String, Void, String> {

    private Context mContext;
    private Integer diltv_Id;
    private String stream_Url = "";
    private String stream_Title = "";
    ProgressDialog pDialog;

    public MyTaskDiltvURLUpdate(Context context, Integer diltvId, String url, String title, ProgressDialog dialog) {

        mContext = context;
        diltv_Id = diltvId;
        stream_Url = url;
        stream_Title = title;
        pDialog = dialog;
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
            Project_Settings.diltv_Data = result;
            NodeList nl = Utils.getDomElement(result).getElementsByTagName("items");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                if (Integer.valueOf(Utils.getValue(e, "programID")).equals(diltv_Id)) {
                    // Update the Url
                    stream_Url = Utils.getValue(e, "programURL");
                    Project_Settings.stream_Url = stream_Url;
                    break;
                }
            }
        }

        // The dialog is handed on; DiltvTask dismisses it.
        new DiltvTask(mContext, stream_Url, stream_Title, pDialog).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
    }
}
