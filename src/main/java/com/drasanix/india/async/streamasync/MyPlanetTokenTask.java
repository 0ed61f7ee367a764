package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drasanix.india.R;
import com.drasanix.india.interface_mgr.Callback_Manager;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.utils.Json_Utils;

import org.json.JSONObject;

public class MyPlanetTokenTask extends AsyncTask<String, Void, String> {

	private Context mContext;
	private String thumb_Url;
	private ThumbModel model;
	private String stream_Url;
	private String stream_Title;
	ProgressDialog pDialog;
	Boolean is_pDialog;
	private Callback_Manager callback_manager;
	private boolean is_premium = false;

	public MyPlanetTokenTask() {
		is_pDialog = true;
	}

	public MyPlanetTokenTask(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title,String thumb_Url) {
		is_pDialog = true;
		mContext = context;
		this.thumb_Url = thumb_Url;
		this.model = model;
		this.stream_Url = stream_Url;
		this.stream_Title = stream_Title;
		this.is_premium = is_premium;
	}

	public MyPlanetTokenTask(Context context, ThumbModel model, boolean is_premium, String stream_Url, String stream_Title, String thumb_Url, ProgressDialog pDialog, Boolean is_pDialog, Callback_Manager callback_manager) {
		mContext = context;
		this.thumb_Url = thumb_Url;
		this.stream_Url = stream_Url;
		this.model = model;
		this.stream_Title = stream_Title;
		this.pDialog = pDialog;
		this.is_pDialog = is_pDialog;
		this.callback_manager = callback_manager;
		this.is_premium = is_premium;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// showing dialog
		if (pDialog == null && is_pDialog) {
			pDialog = new ProgressDialog(mContext, R.style.MyProgressStyle);
			pDialog.setMessage("Preparing Live Stream...!");
			pDialog.setCancelable(false);
			pDialog.setIndeterminate(false);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			try{
				pDialog.show();
			}catch (RuntimeException e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return Json_Utils.getAnyJSONString(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result).getJSONObject("LIVETV");
				if(jsonObject.has("token")){
					JSONObject jsonObject_token = jsonObject.getJSONObject("token");
					Live_Streams_Setting.planet_category_item_url = Live_Streams_Setting.planet_url + "api.php?cat_id=" + Live_Streams_Setting.planet_category_id + "&wmsAuthSign=" + jsonObject_token.optString("wmsAuthSign") + "&device_id=";
					new MyPlanetChannelTask(mContext, model,is_premium,stream_Url,stream_Title,thumb_Url,pDialog, is_pDialog, callback_manager).execute(Live_Streams_Setting.planet_category_item_url);
				} else if (pDialog != null && pDialog.isShowing()) {
					// no token, so no channel task follows to dismiss the progress dialog
					pDialog.dismiss();
				}
			} catch (Throwable t) {
				// dismissing progress dialog
				if (pDialog != null && pDialog.isShowing()) {
					try {
						pDialog.dismiss();
					} catch (IllegalArgumentException ex) {
						Log.d("Error : ", ex.toString());
					}
				}
				Log.e("My App", "Could not parse malformed JSON: \"" + result + "\"");
			}
		} else {
			// dismissing progress dialog
			if (pDialog != null && pDialog.isShowing()) {
				try {
					pDialog.dismiss();
				} catch (IllegalArgumentException e) {
					Log.d("Error : ", e.toString());
				}
			}
		}
	}
}
