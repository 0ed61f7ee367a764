/*
 * Turns a YouTube video ID into a stream URL and sends the user to the YouTube app, a detail page
 * or the app's stream player. Both playYoutubeVideo overloads copy their arguments into shared
 * static fields and then call startExecution. That method shows a progress dialog and runs a
 * YouTubeExtractor on the watch link. The extractor's completion callback reads those same fields
 * to pick a destination. Because the state is static, a new call made before the previous callback
 * has run overwrites the values that callback will read.
 */
package com.drasanix.india.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.drasanix.india.R;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.youtube.YoutubeDetailModel;
import com.drasanix.india.pages.YoutubeDetailPage;

/**
 * Description: To play Youtube Content as per the requirement.
 */
public class Youtube_Utils {
    public static final String TAG = "Youtube_Utils";

    private static boolean is_premium;
    private static Context mContext;
    /**
     * Created lazily in startExecution and set back to null once it is hidden or dismissed, so the
     * next run builds a new dialog bound to the current mContext.
     */
    private static ProgressDialog pDialog;
    private static ThumbModel mModel;
    private static String mYoutube_title;
    private static String mThumb_Url;
    private static YoutubeDetailModel mYoutubeDetailModel;
    /**
     * Reset to false at each entry point and set to true just before the one retry, so a second
     * null extraction result goes to the fallback instead of retrying again.
     */
    private static Boolean isReloaded = false;
    private static String mYoutube_id;
    private static String mYoutubeLink;
    private static boolean mIs_play_in_youtube = false;
    /**
     * Set only by the detail-model overload and read only on the detail-page path.
     */
    private static boolean mIs_youtube_download = false;

    public static void playYoutubeVideo(Context mContext,
                                        ThumbModel thumbModel,
                                        boolean is_premium,
                                        String youtube_code,
                                        String youtube_title,
                                        String thumbUrl,
                                        boolean is_play_in_youtube) {

        isReloaded = false;

        Youtube_Utils.mContext = mContext;
        Youtube_Utils.mModel = thumbModel;
        Youtube_Utils.mIs_play_in_youtube = is_play_in_youtube;
        // Cleared so that the callback takes the Stream_Utils path rather than the detail-page
        // path.
        mYoutubeDetailModel = null;
        Youtube_Utils.mYoutube_title = youtube_title;
        Youtube_Utils.mYoutube_id = youtube_code;
        Youtube_Utils.is_premium = is_premium;
        Youtube_Utils.mThumb_Url = thumbUrl;
        mYoutubeLink = "https://www.youtube.com/watch?v=" + youtube_code;

        startExecution();
    }

    public static void playYoutubeVideo(Context mContext,
                                        YoutubeDetailModel youtubeDetailModel,
                                        boolean is_play_in_youtube,
                                        boolean is_download) {
        isReloaded = false;

        Youtube_Utils.mContext = mContext;
        Youtube_Utils.mYoutubeDetailModel = youtubeDetailModel;
        Youtube_Utils.mIs_youtube_download = is_download;
        Youtube_Utils.mIs_play_in_youtube = is_play_in_youtube;

        mYoutube_title = youtubeDetailModel.get_VIDEO_TITLE();
        mYoutube_id = youtubeDetailModel.get_VIDEO_ID();
        mThumb_Url = youtubeDetailModel.get_VIDEO_IMAGE_URL();
        mYoutubeLink = "https://www.youtube.com/watch?v=" + youtubeDetailModel.get_VIDEO_ID();

        startExecution();
    }

    private static void startExecution() {
        // On the retry the callback returns before clearing the dialog, so the existing dialog is
        // reused and shown again.
        if (pDialog == null) {
            pDialog = new ProgressDialog(mContext,
                    R.style.MyProgressStyle);
            pDialog.setMessage("Preparing Video...!");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        if (pDialog != null) {
            // Any RuntimeException from show is only logged, so extraction still starts without
            // the dialog.
            try {
                pDialog.show();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("StaticFieldLeak") final YouTubeExtractor mExtractor = new YouTubeExtractor(mContext) {

            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles,
                                             VideoMeta videoMeta) {
                // A null map means extraction failed: retry once, then open the video externally.
                if (ytFiles == null) {
                    /*Something went wrong we got no urls. Always check this.*/

                    if (!isReloaded) {
                        /*Lets Reload and try once again*/
                        isReloaded = true;
                        // Re-enters startExecution with the same static fields, which creates a
                        // second extractor for the same link.
                        startExecution();
                        return;
                    }

                    // Hide the progress bar
                    if (pDialog != null) {
                        pDialog.hide();
                        pDialog = null;
                    }

                    // Tries the vnd.youtube scheme first; if no app handles it,
                    // ActivityNotFoundException is thrown and the web watch URL is opened instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + mYoutube_id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mYoutube_id));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        mContext.startActivity(webIntent);
                    }
                    return;
                }

                // If format 22 is missing from the map, get returns null and getUrl throws a
                // NullPointerException; the catch below then opens the video in YouTube instead.
                try {
                    // Format 22 is the 720p MP4 stream
                    String youtube_Download_Link = ytFiles.get(22).getUrl();

                    // Even when the video opens in YouTube, the format 22 lookup above has already
                    // run, so a video without format 22 reaches this point through the catch block
                    // instead.
                    if (mIs_play_in_youtube) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + mYoutube_id));
                        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.youtube.com/watch?v=" + mYoutube_id));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity; only this path sets these flags.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            mContext.startActivity(webIntent);
                        }
                    } else {
                        if (mYoutubeDetailModel != null) {
                            // Open the Youtube detail page

                            Intent detailIntent = new Intent(mContext, YoutubeDetailPage.class);
                            // Changes the caller's model before sending it to YoutubeDetailPage
                            // under the key "extra_model".
                            mYoutubeDetailModel.set_IS_YOUTUBE_DOWNLOAD(mIs_youtube_download);
                            mYoutubeDetailModel.set_YOUTUBE_DOWNLOAD_URL(youtube_Download_Link);

                            detailIntent.putExtra("extra_model", mYoutubeDetailModel);
                            mContext.startActivity(detailIntent);
                        } else {
                            // Let the app's stream player handle the job

                            Stream_Utils.play_Stream(mContext,
                                    mModel,
                                    is_premium,
                                    youtube_Download_Link,
                                    mYoutube_title,
                                    mThumb_Url,
                                    youtube_Download_Link, "", null);
                        }
                    }
                } catch (NullPointerException e) {
                    // The exception is logged, and the user still gets the video through the
                    // YouTube app or the browser.
                    e.printStackTrace();

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + mYoutube_id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + mYoutube_id));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        mContext.startActivity(webIntent);
                    }
                }

                // Hide the progress bar
                if (pDialog != null) {
                    pDialog.dismiss();
                    pDialog = null;
                }
            }
        };

        // The result is delivered later through onExtractionComplete, so this method returns
        // before any destination is chosen.
        mExtractor.extract(mYoutubeLink, true, true);

    }
}
