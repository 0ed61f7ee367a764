package com.drasanix.india.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.drasanix.india.R;
import com.drasanix.india.models.DownloadAsyncTaskModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURLAsyncTask extends AsyncTask<String, String, String> {
    private Context mContext;
    ProgressDialog pDialog;
    private DownloadAsyncTaskModel downloadAsyncTaskModel;
    public DownloadFileFromURLAsyncTask(Context context, DownloadAsyncTaskModel downloadAsyncTaskModel) {
        mContext = context;
        this.downloadAsyncTaskModel = downloadAsyncTaskModel;
        if (!downloadAsyncTaskModel.download_URL.startsWith("http://") && !downloadAsyncTaskModel.download_URL.startsWith("https://"))
            downloadAsyncTaskModel.download_URL = "https://" + downloadAsyncTaskModel.download_URL;
    }
    static File destination;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // getExternalFilesDir(null) is app-specific storage, so writing there needs no storage
        // permission on recent Android versions.
        destination = new File(mContext.getExternalFilesDir(null), downloadAsyncTaskModel.fileName);
        if (destination.exists()) {
            destination.delete();
        }
        showDialog();
    }

    private void showDialog() {
        pDialog = new ProgressDialog(mContext, R.style.MyDownloadProgressStyle);
        pDialog.setMessage(downloadAsyncTaskModel.progress_Downloading_Message);
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses and outside touches do not close the dialog; only its buttons do.
        pDialog.setCancelable(false);
        pDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel(true) interrupts the worker thread, and the read loop also checks
                // isCancelled, so it stops after the current chunk.
                cancel(true);
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        });
        pDialog.setButton(AlertDialog.BUTTON_POSITIVE, "INSTALL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", destination);
                    updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(destination);
                }
                updateIntent.setDataAndType(data, "application/vnd.android.package-archive");
                mContext.startActivity(updateIntent);
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        });
        // getButton returns a view only after show(), so the button can be hidden only after this
        // call.
        pDialog.show();
        // The install button is revealed once the download has finished
        pDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... f_url) {
        try {
            URL url = new URL(downloadAsyncTaskModel.download_URL);
            URLConnection connection = url.openConnection();
            connection.connect();
            // This is -1 when the server sends no length.
            int lengthOfFile = connection.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(destination);
            byte[] data = new byte[1024];
            long total = 0;

            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25; total is a
                // long, so multiplying by 100 does not overflow for large files.
                int percent = (int) ((total * 100) / lengthOfFile);
                // Without a content length (-1) there is no percentage to show.
                if (lengthOfFile > 0)
                    publishProgress(String.valueOf(percent));
                output.write(data, 0, count);
                // A cancelled task still flushes and closes the partial file and returns its path,
                // but AsyncTask then calls onCancelled instead of onPostExecute.
                if (isCancelled()) {
                    break;
                }
            }
            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, ends up here.
            Log.e("Error: ", e.getMessage());
            return null;
        }

        return destination.getPath();
    }

    protected void onProgressUpdate(String... progress) {
        // publishProgress sends decimal strings, which are parsed back to the 0-100 range set as
        // the dialog's max.
        if (pDialog != null && pDialog.isShowing())
            pDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /** file_url is null when the download failed, and the install button stays hidden. */
    @Override
    protected void onPostExecute(String file_url) {
        // Otherwise the dialog stays as it was, with only CANCEL available.
        if (file_url != null && pDialog != null && pDialog.isShowing()) {
            pDialog.setMessage(downloadAsyncTaskModel.progress_Install_Message);
            pDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
        }
    }


}
