/*
 * Fetches channel data for the first argument through JsonUtils.getJSONDhamakaMainString while a
 * spinner shows. It opens Satellite_Info_Activity if the reply parses as a JSON object. A null
 * reply or one that fails shows a toast instead, and on every path the dialog is dismissed if
 * still showing. mContext, set only by the one-argument constructor, backs the dialog, the intent
 * and the toasts.
 */
package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Satellite_Info_Activity;
import com.tordaro.masterapp.utils.JsonUtils;

import org.json.JSONObject;

public class SatelliteDataTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    private ProgressDialog pDialog;

    public SatelliteDataTask() {
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // Unlike the stream tasks, a new dialog is always built here, since none can be passed in.
        pDialog = new ProgressDialog(mContext, R.style.MyAlertDialogStyle);
        pDialog.setMessage("Preparing Channel Info...!");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return JsonUtils.getJSONDhamakaMainString(params[0]);
    }

    public SatelliteDataTask(Context context) {

        mContext = context;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            // Any Throwable raised in this block lands in the catch, not only a parse error, so a
            // failing dismiss or startActivity also ends in the error toast.
            try {
                // Only checks that the result is valid JSON
                new JSONObject(result);
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Intent intent = new Intent(mContext, Satellite_Info_Activity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    try {
                        pDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.d("Error : ", e.toString());
                    }
                }
                Log.e("My App", "Could not parse malformed JSON: \"" + result + "\"");
                Toast.makeText(mContext, "Astra Throwable : " + t.toString(), Toast.LENGTH_LONG).show();
            }

        } else {
            // The toast is shown first, then the dialog is dismissed.
            Toast.makeText(mContext, "Astra result : NULL", Toast.LENGTH_LONG).show();
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

    }

}
