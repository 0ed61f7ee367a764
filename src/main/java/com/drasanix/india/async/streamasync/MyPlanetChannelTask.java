package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.utils.Json_Utils;
import com.drasanix.india.utils.Stream_Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the channels of the planet category and plays the one of the settings' channel id.
 */
public class MyPlanetChannelTask extends AsyncTask<String, Void, String> {

	public static final String TAG = "MyPlanetChannelTask";
	private Context mContext;
	private String thumb_Url;
	private ThumbModel model;
	private String stream_Url;
	private String stream_Title;
	ProgressDialog pDialog;
	Boolean is_pDialog;
	private Callback_Manager callback_manager;
	private boolean is_premium = false;

	public MyPlanetChannelTask(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title, String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager) {
		mContext = context;
		this.model = model;
		this.is_premium = is_premium;
		this.stream_Url = stream_Url;
		this.stream_Title = stream_Title;
		this.thumb_Url = thumb_Url;
		this.pDialog = pDialog;
		this.is_pDialog = is_pDialog;
		this.callback_manager = callback_manager;
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs off the main thread. params[0] must be given, and a null result is handled in
		// onPostExecute.
		return Json_Utils.getAnyJSONString(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The dialog may belong to a screen that is gone by now. Dismissing it then throws
		// IllegalArgumentException, which is only logged.
		if (pDialog != null && pDialog.isShowing()) {
			try {
				pDialog.dismiss();
			} catch (IllegalArgumentException ex) {
				Log.d("Error : ", ex.toString());
			}
		}
		String channel_Url = null;
		if (result != null) {
			try {
				// Expects {"LIVETV": [{"id": ..., "channel_url": ...}, ...]}. The first row whose
				// id equals planet_channel_id wins.
				JSONArray jsonArray = new JSONObject(result).getJSONArray("LIVETV");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject singleRow = jsonArray.getJSONObject(i);
					if (singleRow.getInt("id") == Live_Streams_Setting.planet_channel_id) {
						channel_Url = singleRow.getString("channel_url");
						break;
					}
				}
			} catch (Throwable t) {
				// Any parse failure, including a missing key, leaves channel_Url null and ends in
				// the error toast below.
				Log.e(TAG, "Could not parse malformed JSON: \"" + result + "\"");
			}
		}
		// Also reached for a null result and for a list without the channel.
		if (channel_Url == null) {
			Toast.makeText(mContext, Live_Streams_Setting.channel_error_message, Toast.LENGTH_LONG).show();
			return;
		}
		Stream_Utils.play_Stream(mContext, model, is_premium, channel_Url, stream_Title, thumb_Url, stream_Url, TAG, callback_manager);
	}
}
