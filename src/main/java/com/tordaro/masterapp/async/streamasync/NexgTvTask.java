/*
 * Follows the same flow as the other stream tasks: it shows a spinner unless a dialog is passed in
 * and fetches a string through JsonUtils.getJSONNexgtvString for the first argument. It then
 * dismisses the dialog and hands the stream to Utils.play_Stream. Here any non-null result is
 * appended whole and untrimmed to the URL, and an empty result leaves the URL as given.
 */
package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.utils.JsonUtils;
import com.tordaro.masterapp.utils.Utils;

public class NexgTvTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    public static final String TAG = "NexgTvTask";
    private String original_stream_Url = "";
    private String stream_Url = "";
    private String stream_Title = "";
    ProgressDialog pDialog;


    public NexgTvTask() {
    }

    public NexgTvTask(Context context, String url, String title,ProgressDialog dialog) {

        mContext = context;
        // Never changes after this; play_Stream gets it next to the extended URL.
        original_stream_Url = url;
        stream_Url = url;
        stream_Title = title;
        pDialog = dialog;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        if(pDialog == null){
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
        return JsonUtils.getJSONNexgtvString(params[0]);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (pDialog != null && pDialog.isShowing()) {
            // A dismiss on a window that is no longer attached throws IllegalArgumentException; it
            // is logged so playback still goes ahead.
            try {
                pDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.d("Error : ", e.toString());
            }
        }

        if (result != null) {

            Log.d("NexgTvTask **result** ", result+"");

            stream_Url = stream_Url + result;

            Log.d("NexgTvTask ***Url*** ", stream_Url+"" );

        }

        // getSimpleName() yields "NexgTvTask", the same as TAG. Playback is started whether or not
        // a result came back.
        Utils.play_Stream(mContext, stream_Url, stream_Title, original_stream_Url, getClass().getSimpleName());

    }
}
