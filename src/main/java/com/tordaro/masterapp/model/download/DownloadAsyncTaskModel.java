/*
 * Per-instance holder for one download request: URL, file name, two progress messages and a
 * requester tag, each starting as an empty string.
 */
package com.tordaro.masterapp.model.download;

public class DownloadAsyncTaskModel {

    public String download_URL = "";

    public String fileName = "";

    public String progress_Downloading_Message = "";

    public String progress_Install_Message = "";

    public String request_From = "";
}
