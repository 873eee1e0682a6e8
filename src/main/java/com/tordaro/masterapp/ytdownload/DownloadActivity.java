/*
 * Downloads a shared YouTube link as an mp4 file named after its v query parameter. onCreate
 * starts the download at once when Utils.checkPermission passes. Otherwise the download waits for
 * onRequestPermissionsResult with the storage request code, which downloads on a grant and closes
 * the screen with a toast on a refusal.
 */
package com.tordaro.masterapp.ytdownload;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.utils.Utils;

/**
 * Takes a shared YouTube watch link (Intent.EXTRA_TEXT) and downloads it into the Downloads folder
 * with DownloadFileFromURLAsyncTask, once the storage permission is granted.
 */
public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.checkPermission(this)) {
            download();
        }
    }

    private void download() {
        String link = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        DownloadAsyncTaskModel model = new DownloadAsyncTaskModel();
        model.request_From = "YOUTUBE_VIDEO";
        model.download_URL = link;
        // The file name is the video id taken from the v parameter, so a link ending in
        // watch?v=abc gives abc.mp4.
        model.fileName = Uri.parse(link).getQueryParameter("v") + ".mp4";
        model.progress_Downloading_Message = Download_Setting_Model.progress_download_message;
        model.progress_Install_Message = Download_Setting_Model.progress_install_message;
        new DownloadFileFromURLAsyncTask(this, model).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes pass through untouched; an empty grantResults, as when
        // the request is cancelled, counts as a refusal.
        if (requestCode == Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                Toast.makeText(this, "Try Once Again.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
