/*
 * Stand-in for the YouTube stream extractor library, which no registry serves; the YouTube servers
 * are not here either. It asks the replacement YouTube server of this machine (the root address in
 * the manifest meta-data com.drasanix.india.YOUTUBE_ROOT_URL) for the stream files of a video id:
 * GET <root>youtube/streams?v=<id> answers {"<itag>": "<address>", ...}.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public abstract class YouTubeExtractor {

    private final Context context;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    public abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /**
     * parseDashManifest and includeWebM are ignored here; the library uses them to choose which
     * formats it returns.
     */
    public void extract(final String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SparseArray<YtFile> files = null;
            String videoId = Uri.parse(youtubeLink).getQueryParameter("v");
            try {
                String root = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("com.drasanix.india.YOUTUBE_ROOT_URL");
                JSONObject streams = new JSONObject(read(root + "youtube/streams?v=" + Uri.encode(videoId)));
                files = new SparseArray<>();
                for (Iterator<String> it = streams.keys(); it.hasNext(); ) {
                    String itag = it.next();
                    files.put(Integer.parseInt(itag), new YtFile(streams.getString(itag)));
                }
            } catch (Exception e) {
                files = null;
            }
            final SparseArray<YtFile> result = files;
            final VideoMeta meta = new VideoMeta(videoId);
            main.post(() -> onExtractionComplete(result, meta));
        }).start();
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
