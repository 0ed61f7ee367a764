package com.drasanix.india.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.drasanix.india.async.streamasync.MyPlanetChannelTask;
import com.drasanix.india.async.streamasync.MyPlanetTokenTask;
import com.drasanix.india.async.streamasync.MyTaskUrl;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.dialog.support.OtherPlayerModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.player.StreamPlayer;

/**
 * Entry points that end either by starting a player or by handing an address to a
 * Callback_Manager.
 */
public class Stream_Utils {

    /**
     * Plays a stream: hands the address to callback_manager when one waits for it (casting), to
     * another player app when that player is chosen and bought, else opens the app's player.
     */
    public static void play_Stream(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,
                                   String thumb_Url, String stream_Url_without_encode, String encode_Tag, Callback_Manager callback_manager) {
        // A waiting callback_manager wins over both players: nothing is started, and only the
        // address goes back.
        if (callback_manager != null) {
            callback_manager.updated_Stream_Url_Ready(stream_Url);
            return;
        }
        // The other player is used only when it is both chosen and purchased; otherwise the app's
        // own player opens.
        if (OtherPlayerModel.CURRENT_PLAYER == OtherPlayerModel.OTHER_PLAYER && Supports_Availability_Model.is_purchased_other_player) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(stream_Url), "video/*");
            intent.putExtra("title", stream_Title);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, else startActivity throws.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(Intent.createChooser(intent, stream_Title));
                // Returns only when the chooser started; otherwise the app's own player takes over
                // below.
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(context, StreamPlayer.class);
        intent.putExtra(StreamPlayer.EXTRA_STREAM_URL, stream_Url);
        intent.putExtra(StreamPlayer.EXTRA_STREAM_TITLE, stream_Title);
        intent.putExtra(StreamPlayer.EXTRA_THUMB_URL, thumb_Url);
        intent.putExtra(StreamPlayer.EXTRA_THUMB_MODEL, model);
        intent.putExtra(StreamPlayer.EXTRA_IS_PREMIUM, is_premium);
        // The unencoded address and encode_Tag are the inputs update_Stream_Url takes to build a
        // fresh address.
        intent.putExtra(StreamPlayer.EXTRA_WITHOUT_STREAM_ENCODE_URL, stream_Url_without_encode);
        intent.putExtra(StreamPlayer.EXTRA_ENCODE_TAG, encode_Tag);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A swift stream: its token comes from the settings' login address, then it plays. */
    public static void loadToSwiftPlayer(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,
                                         String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager) {
        // loginUrl must not be null here. An empty one selects loginUrlNew.
        String token_Url = !Live_Streams_Setting.loginUrl.isEmpty() ? Live_Streams_Setting.loginUrl : Live_Streams_Setting.loginUrlNew;
        loadWithToken(context, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, is_pDialog, callback_manager, token_Url);
    }

    /** A dil tv stream: its token comes from the settings' encode address, then it plays. */
    public static void loadToDilTvPlayer(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,
                                         String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager) {
        // There is no fallback address here. An empty encode address ends in the error toast of
        // loadWithToken.
        loadWithToken(context, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, is_pDialog, callback_manager,
                Live_Streams_Setting.dhamaka_encode_url);
    }

    private static void loadWithToken(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,
                                      String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager, String token_Url) {
        // A missing stream or token address stops here: the dialog closes, the error toast shows,
        // no task starts and callback_manager is never called.
        if (stream_Url == null || stream_Url.isEmpty() || token_Url == null || token_Url.isEmpty()) {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            Toast.makeText(context, Live_Streams_Setting.channel_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        // The task gets everything it needs to play once it has read token_Url.
        new MyTaskUrl(context, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, is_pDialog, callback_manager).execute(token_Url);
    }

    /**
     * A fresh address for stream_Url_without_encode, handed to callback_manager: the same address
     * when it needs no token, else one with a new token (a Planet channel's from its category).
     */
    public static void update_Stream_Url(Context context, ThumbModel model, boolean is_premium, String stream_Url_without_encode,
                                         String stream_Title, String thumb_Url, String encode_Tag, boolean is_cast, Callback_Manager callback_manager) {
        // The tags are compared as TAG.equals(encode_Tag), so a null tag falls through to the last
        // branch.
        if (MyPlanetChannelTask.TAG.equals(encode_Tag)) {
            // Planet tokens come from the category address, not from a login address.
            new MyPlanetTokenTask(context, model, is_premium, stream_Url_without_encode, stream_Title, thumb_Url, null, true, callback_manager)
                    .execute(Live_Streams_Setting.planet_category_url);
            return;
        }
        if (MyTaskUrl.TAG.equals(encode_Tag)) {
            // Uses swift when its settings pass is_Swift_Detail_Ok, else dil tv.
            if (Live_Streams_Setting.is_Swift_Detail_Ok())
                loadToSwiftPlayer(context, model, is_premium, stream_Url_without_encode, stream_Title, thumb_Url, null, true, callback_manager);
            else
                loadToDilTvPlayer(context, model, is_premium, stream_Url_without_encode, stream_Title, thumb_Url, null, true, callback_manager);
            return;
        }
        // Any other tag, null included, means the address needs no token and goes back unchanged.
        // Without a callback_manager nothing happens.
        if (callback_manager != null)
            callback_manager.updated_Stream_Url_Ready(stream_Url_without_encode);
    }
}
