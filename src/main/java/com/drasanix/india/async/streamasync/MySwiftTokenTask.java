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

public class MySwiftTokenTask extends AsyncTask<String, Void, String> {

	private Context mContext;
	private String thumb_Url;
	private ThumbModel model;
	private Integer swift_Id;
	private String stream_Url;
	private String stream_Title;
	private boolean is_premium;
	ProgressDialog pDialog;

	public MySwiftTokenTask() {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//showing dialog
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

	@Override
	protected String doInBackground(String... params) {
		String swift_TokenData;
		if (Project_Settings.isDebugMode) {
			swift_TokenData = Json_Utils.getJSONSwiftTokenString("http://swiftstreamz.com/SwiftPanel/api.php");
		} else {
			swift_TokenData = Json_Utils.getJSONSwiftTokenString(params[0]);
		}
		return swift_TokenData;
	}

	public MySwiftTokenTask(Context context, ThumbModel model, boolean is_premium, Integer swift_Id, String stream_Url, String stream_Title,String thumb_Url) {
		mContext = context;
		this.swift_Id = swift_Id;
		this.model = model;
		this.thumb_Url = thumb_Url;
		this.stream_Url = stream_Url;
		this.stream_Title = stream_Title;
		this.is_premium = is_premium;
	}

	@Override
	protected void onPostExecute(String swift_TokenData) {
		super.onPostExecute(swift_TokenData);
		if (swift_TokenData != null) {
			try {
				Live_Streams_Setting.swift_TokenData = swift_TokenData;
				JSONObject jsonObject = new JSONObject(swift_TokenData);
				JSONArray jsonArray = jsonObject.getJSONArray("DATA");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject singleRow = jsonArray.getJSONObject(i);
					Live_Streams_Setting.loginUrl = singleRow.getString("loginUrl");
					Live_Streams_Setting.Password = singleRow.getString("Password");
					Live_Streams_Setting.loginUrlNew = singleRow.getString("loginUrlNew");
					Live_Streams_Setting.PasswordNew = singleRow.getString("PasswordNew");
					Live_Streams_Setting.eboundUrl = singleRow.getString("eboundUrl");
					Live_Streams_Setting.HelloLogin = singleRow.getString("HelloLogin");
					Live_Streams_Setting.HelloUrl = singleRow.getString("HelloUrl");
					Live_Streams_Setting.HelloUrl1 = singleRow.getString("HelloUrl1");
					Live_Streams_Setting.PasswordHello = singleRow.getString("PasswordHello");
					Live_Streams_Setting.LiveTvUrl = singleRow.getString("LiveTvUrl");
					Live_Streams_Setting.LiveTvLogin = singleRow.getString("LiveTvLogin");
					Live_Streams_Setting.PasswordLiveTv = singleRow.getString("PasswordLiveTv");
					Live_Streams_Setting.nexgtvUrl = singleRow.getString("nexgtvUrl");
					Live_Streams_Setting.nexgtvToken = singleRow.getString("nexgtvToken");
					Live_Streams_Setting.nexgtvPass = singleRow.getString("nexgtvPass");
				}
				if (swift_Id == null) {
					Stream_Utils.loadToSwiftPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, true, null);
				} else {
					if (!Live_Streams_Setting.swift_Data.equalsIgnoreCase("")) {
						try {
							JSONObject jsonObject_LIVETV = new JSONObject(Live_Streams_Setting.swift_Data);
							JSONArray jsonArray_LIVETV = jsonObject_LIVETV.getJSONArray("LIVETV");
							for (int i = 0; i < jsonArray_LIVETV.length(); i++) {
								JSONObject singleRow = jsonArray_LIVETV.getJSONObject(i);
								if (singleRow.getInt("id") == swift_Id) {
									this.stream_Url = singleRow.getString("channel_url");
									break;
								}
							}
						} catch (Throwable w) {
							Log.e("Error", w.getMessage());
						}
						Stream_Utils.loadToSwiftPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, true, null);
					} else {
						new MyTaskSwiftURLUpdate(mContext, model, is_premium, swift_Id, stream_Url, stream_Title, thumb_Url, pDialog).execute(Live_Streams_Setting.swift_url);
					}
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
				Log.e("My App", "Could not parse malformed JSON: \"" + swift_TokenData + "\"");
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
