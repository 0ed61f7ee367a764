package com.drasanix.india.popup;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.india.R;
import com.drasanix.india.async.DownloadFileFromURLAsyncTask;
import com.drasanix.india.models.DownloadAsyncTaskModel;
import com.drasanix.india.models.Project_Settings;

/**
 * Transparent host activity that starts the file download for the model passed in its extra.
 */
public class DownloadAppPopup extends AppCompatActivity {

    DownloadAsyncTaskModel downloadAsyncTaskModel;

    public static final String EXTRA_DOWNLOAD_MODEL="download_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.blank);
        Project_Settings.context = this;

        // The model arrives serialized under EXTRA_DOWNLOAD_MODEL and is null if the extra is
        // missing.
        downloadAsyncTaskModel = (DownloadAsyncTaskModel) getIntent().getSerializableExtra(EXTRA_DOWNLOAD_MODEL);

        // Each time the activity is created a new download task starts. Rotation does not recreate
        // it (configChanges in the manifest), so the running task keeps its activity and dialog.
        new DownloadFileFromURLAsyncTask(this, downloadAsyncTaskModel).execute();
    }
}
