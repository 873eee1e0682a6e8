/*
 * Downloads a file from the model's URL into the public Downloads directory, showing a horizontal
 * progress dialog, then lets the user open the file as an Android package. The constructor adds an
 * https scheme to the URL when none is given. onPreExecute builds the destination path, deletes
 * any old file there and shows the dialog. doInBackground streams bytes to that path and publishes
 * percentages, which onProgressUpdate applies to the bar. onPostExecute logs the outcome, then
 * either dismisses the dialog with a toast or reveals the INSTALL button. destination must be set
 * in onPreExecute before the background work and the INSTALL handler read it.
 */
package com.tordaro.masterapp.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.utils.FB_Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURLAsyncTask extends AsyncTask<String, String, String> {

    /**
     * Full output path, built in onPreExecute and later read by doInBackground and the INSTALL
     * button handler.
     */
    String destination = "";
    ProgressDialog pDialog;
    private final Context mContext;
    private final DownloadAsyncTaskModel downloadAsyncTaskModel;

    public DownloadFileFromURLAsyncTask(Context activity, DownloadAsyncTaskModel downloadAsyncTaskModel) {
        this.mContext = activity;
        this.downloadAsyncTaskModel = downloadAsyncTaskModel;
        if (!(downloadAsyncTaskModel.download_URL.startsWith("http://") || downloadAsyncTaskModel.download_URL.startsWith("https://"))) {
            downloadAsyncTaskModel.download_URL = "https://" + downloadAsyncTaskModel.download_URL;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileName = this.downloadAsyncTaskModel.fileName;
        destination += fileName;
        final File file = new File(destination);
        // Any earlier file with the same name is removed before the new download starts.
        if (file.exists()) {
            file.delete();
        }

        showDialog();
    }

    private void showDialog() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(this.downloadAsyncTaskModel.progress_Downloading_Message);
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back key cannot close the dialog; only the CANCEL and INSTALL buttons do.
        pDialog.setCancelable(false);
        pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
                // failed download is logged here rather than there.
                cancel(true);
                dialog.dismiss();
                FB_Utils.analytic_download_Log_Event(downloadAsyncTaskModel.request_From, false);
            }
        });
        pDialog.setButton(DialogInterface.BUTTON_POSITIVE, "INSTALL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(destination);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
                dialog.dismiss();
                FB_Utils.analytic_install_Log_Event(downloadAsyncTaskModel.request_From, true);
            }
        });
        pDialog.show();

        // INSTALL stays hidden until onPostExecute reveals it after a successful download.
        // getButton returns the button only once the dialog has been shown.
        final Button button = pDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... f_url) {
        int count;
        try {
            URL url = new URL(this.downloadAsyncTaskModel.download_URL);
            URLConnection conection = url.openConnection();
            conection.connect();
            // getting file length
            int lengthOfFile = conection.getContentLength();

            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // Output stream to write file
            OutputStream output = new FileOutputStream(destination);

            byte data[] = new byte[1024];

            long total = 0;

            // Reads 1024 bytes at a time until end of stream. Example: with 512000 of 1024000
            // bytes read, the published progress is 50. total is a long, so total * 100 does not
            // overflow on large files.
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress, when the server gave the length....
                // After this onProgressUpdate will be called
                if (lengthOfFile > 0)
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                // writing data to file
                output.write(data, 0, count);

                // Cancellation is checked only after each chunk has been written.
                if (isCancelled()) {
                    break;
                }
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            // A non-null result marks success for onPostExecute.
            return destination;
        } catch (Exception e) {
            // Any failure leads to the null return below, which onPostExecute treats as a failed
            // download.
            Log.e("Error: ", e.getMessage());
        }

        return null;
    }

    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        if (pDialog != null && pDialog.isShowing()) {
            // Progress travels as a String, since AsyncTask's progress type is String, and is
            // parsed back to an int here.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }
    }

    @Override
    protected void onPostExecute(String file_url) {
        // Logs success exactly when doInBackground returned a path.
        FB_Utils.analytic_download_Log_Event(this.downloadAsyncTaskModel.request_From, file_url != null);
        if (file_url == null) {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            Toast.makeText(mContext, "Download failed. Try again later.", Toast.LENGTH_LONG).show();
            return;
        }
        // On success the dialog stays open; its message changes to the install prompt and the
        // INSTALL button appears.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.setMessage(this.downloadAsyncTaskModel.progress_Install_Message);
            final Button button = pDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setVisibility(View.VISIBLE);
        }
    }
}
