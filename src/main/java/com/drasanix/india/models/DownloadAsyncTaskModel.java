/*
 * Serializable bundle of download URL, file name, progress messages and requester; every field
 * starts as an empty string.
 */
package com.drasanix.india.models;

import java.io.Serializable;

public class DownloadAsyncTaskModel implements Serializable {

    public String download_URL = "";
    public String fileName = "";
    public String progress_Downloading_Message = "";
    public String progress_Install_Message = "";
    public String request_From = "";
}
