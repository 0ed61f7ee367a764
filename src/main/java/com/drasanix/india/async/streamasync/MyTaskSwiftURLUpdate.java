package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drasanix.india.R;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.utils.Json_Utils;
import com.drasanix.india.utils.Stream_Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTaskSwiftURLUpdate extends AsyncTask<String, Void, String> {

	private Context mContext;
	private String thumb_Url;
	private ThumbModel model;
	private Integer swift_Id;
	private String stream_Url;
	private String stream_Title;
	private ProgressDialog pDialog;
	private boolean is_premium;

	public MyTaskSwiftURLUpdate() {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//showing dialog
		if (pDialog == null) {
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
		return Json_Utils.getJSONSwiftTokenString(params[0]);
	}

	public MyTaskSwiftURLUpdate(Context context, ThumbModel model, boolean is_premium, Integer swift_Id, String stream_Url, String stream_Title, String thumb_Url, ProgressDialog pDialog) {
		mContext = context;
		this.swift_Id = swift_Id;
		this.model = model;
		this.stream_Url = stream_Url;
		this.thumb_Url = thumb_Url;
		this.stream_Title = stream_Title;
		this.pDialog = pDialog;
		this.is_premium = is_premium;
	}

	@Override
	protected void onPostExecute(String swift_Data) {
		super.onPostExecute(swift_Data);
		if (swift_Data != null) {
			try {
				Live_Streams_Setting.swift_Data = swift_Data;
				JSONObject jsonObject = new JSONObject(swift_Data);
				JSONArray jsonArray = jsonObject.getJSONArray("LIVETV");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject singleRow = jsonArray.getJSONObject(i);
					if (singleRow.getInt("id") == swift_Id) {
						this.stream_Url = singleRow.getString("channel_url");
						if (Project_Settings.isDebugMode) {
							stream_Url = "http://203.0.113.10:7071/ind2019/aajtak/playlist.m3u8";
						}
						break;
					}
				}
				Stream_Utils.loadToSwiftPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, true, null);
			} catch (Throwable t) {
				// dismissing progress dialog
				if (pDialog != null && pDialog.isShowing()) {
					try {
						pDialog.dismiss();
					} catch (IllegalArgumentException ex) {
						Log.d("Error : ", ex.toString());
					}
				}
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
