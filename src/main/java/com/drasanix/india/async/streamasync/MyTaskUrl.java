/*
 * Fetches text from a URL in the background, turns it into a stream address and passes that
 * address to Stream_Utils.play_Stream. onPreExecute shows a spinner dialog when needed.
 * doInBackground fetches params[0] through Json_Utils.getJSONString. onPostExecute runs back on
 * the UI thread: it dismisses the dialog, trims the fetched text, appends it to stream_Url and
 * starts playback. Playback is requested even when the fetch gives null, and then the unchanged
 * stream_Url is passed.
 */
package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drasanix.india.R;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.utils.Json_Utils;
import com.drasanix.india.utils.Stream_Utils;

public class MyTaskUrl extends AsyncTask<String, Void, String> {

	public static final String TAG = "MyTaskUrl";

	private ProgressDialog pDialog;

	private Context mContext;

	private Boolean is_pDialog = true;

	private ThumbModel model = null;

	private String thumb_Url = "", original_stream_Url = "";

	private String stream_Url = "";

	private String stream_Title = "";
	
	private boolean is_premium = false;
	
	private Callback_Manager callback_manager;

	public MyTaskUrl() {
	}

	/**
	 * The stream address is kept twice: stream_Url gets the fetched text appended, while
	 * original_stream_Url stays unchanged for play_Stream.
	 */
	public MyTaskUrl(Context mContext, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,
			String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager) {
		super();
		this.mContext = mContext;
		this.model = model;
		this.thumb_Url = thumb_Url;
		this.stream_Url = stream_Url;
		this.original_stream_Url = stream_Url;
		this.stream_Title = stream_Title;
		this.pDialog = pDialog;
		this.is_pDialog = is_pDialog;
		this.callback_manager = callback_manager;
		this.is_premium = is_premium;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A dialog passed in by the caller is reused; a new one is only created when none was
		// given and is_pDialog is true.
		if (pDialog == null && is_pDialog) {
			pDialog = new ProgressDialog(mContext, R.style.MyProgressStyle);

			pDialog.setMessage("Preparing Live Stream...!");
			pDialog.setCancelable(false);
			pDialog.setIndeterminate(false);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			try {
				pDialog.show();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} 
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] is the URL to fetch, and onPostExecute allows for a null result.
		return Json_Utils.getJSONString(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (pDialog != null && pDialog.isShowing())
			try{ pDialog.dismiss(); } catch ( IllegalArgumentException e) { Log.d("Error : " ,e.toString());}

		if (result != null) {
			Log.d("MyTaskUrl **result** ", result);

			// Drops the first 13 characters, so the fetched text must be at least that long or
			// substring throws.
			String new_Result = result.substring(13, result.length());

			StringBuilder sb = new StringBuilder(new_Result);

			// Strip the padding characters inserted at fixed offsets from the end
			int j = 0;
			// j counts positions from the end, with 0 for the last character, so in a 30-character
			// string indexes 19 and 7 are removed. Walking backwards means each deletion only
			// shifts characters already visited, so the indexes i still to come stay valid.
			for (int i = new_Result.length() - 1; i >= 0; i--) {
				if (j == 10 || j == 22 || j == 34 || j == 46 || j == 58)
					sb.deleteCharAt(i);

				j++;
			}

			// The text is appended, not assigned, so stream_Url still begins with the address
			// given to the constructor.
			stream_Url += sb.toString();
			Log.d("MyTaskUrl ***Url*** ", stream_Url);

		}

		Stream_Utils.play_Stream(mContext, model, is_premium,  stream_Url, stream_Title, thumb_Url, original_stream_Url, TAG, callback_manager);
	}

}
