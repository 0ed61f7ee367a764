package com.drasanix.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.pages.IPTVListPage;
import com.drasanix.india.popup.InputUrlBoxPopup;
import com.drasanix.india.popup.QRcodeScannerPopup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class PlaylistTest extends AppTestSupport {

    /**
     * The history is a JSON list of IPTVModel under iptv_list. An absent key reads as an empty
     * list.
     */
    private static List<IPTVModel> history() {
        return new Gson().fromJson(SharedPreferenceManager.get_SharePreferences().getString("iptv_list", "[]"),
                new TypeToken<List<IPTVModel>>() {
                }.getType());
    }

    /**
     * The add button opens its menu first, then the address entry.
     */
    private InputUrlBoxPopup openUrlBox(MainActivity main) {
        main.findViewById(R.id.fab_Add).performClick();
        main.findViewById(R.id.fab_Url).performClick();
        return host.runUntilOnTop(InputUrlBoxPopup.class, 5000);
    }

    /** A bad address is refused in the box; a good one reloads the main screen and heads the history. */
    @Test
    public void addPlaylistByAddress() {
        MainActivity main = startApp();
        InputUrlBoxPopup box = openUrlBox(main);
        ((TextView) box.findViewById(R.id.et_Playlist_URL)).setText("not an address");
        box.findViewById(R.id.btn_Yes).performClick();
        host.step();
        // A refused address keeps the box open and puts an error on its field.
        assertTrue(host.top() instanceof InputUrlBoxPopup);
        assertNotNull(((TextInputLayout) box.findViewById(R.id.txt_input_layout_url)).getError());

        ((TextView) box.findViewById(R.id.et_Playlist_URL)).setText(BASE + "channels.json");
        box.findViewById(R.id.btn_Yes).performClick();
        // The reload is recognised by a channel that only channels.json has.
        host.runUntil(() -> channelNames(main).contains("Satellite One"), 20000);
        List<IPTVModel> history = history();
        assertEquals(BASE + "channels.json", history.get(0).getPlaylist_Url());
        // The name is the last path segment of the address.
        assertEquals("channels.json", history.get(0).getPlaylist_Name());
        // The playlist loaded before drops to second place.
        assertEquals(BASE + "playlist.m3u", history.get(1).getPlaylist_Url());
    }

    /** The history lists the playlists most recent first, switches to one, and deletes one. */
    @Test
    public void historySwitchesAndDeletes() {
        MainActivity main = startApp();
        InputUrlBoxPopup box = openUrlBox(main);
        ((TextView) box.findViewById(R.id.et_Playlist_URL)).setText(BASE + "channels.json");
        box.findViewById(R.id.btn_Yes).performClick();
        host.runUntil(() -> channelNames(main).contains("Satellite One"), 20000);

        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(R.id.nav_Playlist, 0);
        IPTVListPage page = host.runUntilOnTop(IPTVListPage.class, 5000);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Two entries: the added playlist and the one before it.
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row is the most recent playlist.
        assertEquals("channels.json", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Playlist_Name)).getText().toString());

        // A long press, then delete in the menu, removes the second entry.
        list.getChildAt(1).performLongClick();
        shadowOf(page).clickMenuItem(R.id.action_delete);
        host.step();
        assertEquals(1, history().size());
        assertEquals(BASE + "channels.json", history().get(0).getPlaylist_Url());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        // Picking an entry starts a new main screen. The wait is for one other than main that
        // shows the playlist's channels.
        host.runUntil(() -> host.find(MainActivity.class) != null && host.find(MainActivity.class) != main
                && channelNames(host.find(MainActivity.class)).contains("Satellite One"), 20000);
    }

    /** A playlist file picked with the system's picker (a content address) loads on the main screen. */
    @Test
    public void addPlaylistFromFile() throws Exception {
        MainActivity main = startApp();
        File file = new File(main.getExternalFilesDir(null), "my-list.m3u");
        Files.write(file.toPath(), ("#EXTM3U\n#EXTINF:-1,Local One\nhttp://127.0.0.1:8765/streams/local1.m3u8\n"
                + "#EXTINF:-1,Local Two\nhttp://127.0.0.1:8765/streams/local2.m3u8\n").getBytes());
        main.findViewById(R.id.fab_Add).performClick();
        main.findViewById(R.id.fab_File).performClick();
        host.step();
        // The picker may be started for a result on the main screen or recorded as an external
        // intent, so either is read.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult() != null
                ? shadowOf(main).getNextStartedActivityForResult().intent : host.externalIntents.get(host.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The content address is made with the provider authority com.drasanix.india.provider.
        Uri picked = androidx.core.content.FileProvider.getUriForFile(main, "com.drasanix.india.provider", file);
        // The picker's result is handed back with the content address, as if the user picked the
        // file.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        host.runUntil(() -> channelNames(main).equals(Arrays.asList("Local One", "Local Two")), 20000);
        // The history names the entry after the file.
        assertEquals("my-list.m3u", history().get(0).getPlaylist_Name());
    }

    /** A scanned QR code with a playlist address opens that playlist. */
    @Test
    public void scanPlaylistQrCode() {
        MainActivity main = startApp();
        main.findViewById(R.id.fab_Add).performClick();
        main.findViewById(R.id.fab_QR_Scanner).performClick();
        QRcodeScannerPopup scanner = host.runUntilOnTop(QRcodeScannerPopup.class, 5000);
        // One step lets the scanner popup start the capture screen.
        host.step();
        Intent scan = host.externalIntents.get(host.externalIntents.size() - 1);
        assertTrue(scan.getComponent().getClassName().endsWith("CaptureActivity"));
        // The scanned address comes back under SCAN_RESULT.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", BASE + "channels.json"));
        host.runUntil(() -> host.find(MainActivity.class) != null && host.find(MainActivity.class) != main
                && channelNames(host.find(MainActivity.class)).contains("Satellite One"), 20000);
        // The scanner popup closes once the playlist opens.
        assertFalse(host.top() instanceof QRcodeScannerPopup);
    }
}
