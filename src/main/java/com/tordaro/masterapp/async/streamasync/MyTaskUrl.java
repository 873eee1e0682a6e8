/*
 * Fetches a string for a stream in the background, turns part of it into a suffix for the stream
 * URL and starts playback. A spinner is shown meanwhile, either the dialog passed in or one built
 * in onPreExecute, and onPostExecute dismisses it. The suffix is the result minus a 13-character
 * head and five characters at fixed distances from its end. Utils.play_Stream gets both the
 * extended URL and the URL as first given.
 */
package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.utils.JsonUtils;
import com.tordaro.masterapp.utils.Utils;

public class MyTaskUrl extends AsyncTask<String, Void, String> {

    private Context mContext;
    public static final String TAG = "MyTaskUrl";
    /**
     * Kept as passed in, so play_Stream also gets the URL before any suffix was added.
     */
    private String original_stream_Url = "";
    private String stream_Url = "";
    private String stream_Title = "";
    ProgressDialog pDialog;


    public MyTaskUrl() {
    }

    public MyTaskUrl(Context context, String url, String title, ProgressDialog dialog) {

        mContext = context;
        stream_Url = url;
        original_stream_Url = url;
        stream_Title = title;
        pDialog = dialog;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // A dialog handed in by the caller is reused as is; only without one is a new
        // non-cancelable spinner built and shown.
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
        // Only the first argument is used, so execute needs at least one.
        return JsonUtils.getJSONString(params[0]);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (pDialog != null && pDialog.isShowing()) {
            // Dismissing can throw IllegalArgumentException once the dialog's window is no longer
            // attached; it is only logged so playback still starts.
            try {
                pDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.d("Error : ", e.toString());
            }
        }

        if (result != null && result.length() >= 13) {

            Log.d("MyTaskUrl **result** ", result + "");
            // Skips the first 13 characters; a shorter result is no token and is not used.
            String data = result.substring(13, result.length());

            StringBuilder s = new StringBuilder(data);

            // Drop the characters at positions 10, 22, 34, 46 and 58 counted from the end
            int count = 0;
            // Walking backwards keeps indices valid: every earlier delete was at a higher
            // position, so index str in data still names the same character in s. For 60-character
            // data the removed indices are 49, 37, 25, 13 and 1; data of 10 characters or fewer
            // loses nothing.
            for (int str = data.length() - 1; str >= 0; str--) {
                if (count == 10 || count == 22 || count == 34 || count == 46 || count == 58) {
                    s.deleteCharAt(str);

                }
                count++;
            }

            stream_Url = stream_Url + s.toString();

            Log.d("MyTaskUrl ***Url*** ", stream_Url + "");

        }

        // Runs even when the fetch returned null or too short a result, then playing the unchanged
        // URL.
        Utils.play_Stream(mContext, stream_Url, stream_Title, original_stream_Url, "MyTaskUrl");

    }
}
