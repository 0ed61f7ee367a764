package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drasanix.india.R;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.Json_Utils;
import com.drasanix.india.utils.Stream_Utils;


import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyTaskDiltvURLUpdate extends AsyncTask<String, Void, String> {

	private Context mContext;
	private String thumb_Url;
	private ThumbModel model;
	private Integer diltv_Id;
	private String stream_Url;
	private String stream_Title;
	private ProgressDialog pDialog;
	private boolean is_premium;

	public MyTaskDiltvURLUpdate() {}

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
		return Json_Utils.getJSONDhamakaTokenString(params[0]);
	}

	public MyTaskDiltvURLUpdate(Context context, ThumbModel model, boolean is_premium, Integer diltv_Id, String stream_Url, String stream_Title,String thumb_Url, ProgressDialog pDialog) {
		mContext = context;
		this.thumb_Url = thumb_Url;
		this.model = model;
		this.diltv_Id = diltv_Id;
		this.stream_Url = stream_Url;
		this.stream_Title = stream_Title;
		this.pDialog = pDialog;
		this.is_premium = is_premium;
	}

	@Override
	protected void onPostExecute(String diltv_Data) {
		super.onPostExecute(diltv_Data);
		if (diltv_Data != null) {
			try {
				Live_Streams_Setting.diltv_Data = diltv_Data;
				Document doc = General_Utils.getDomElement(diltv_Data);
				NodeList nodeList = null;
				if (doc != null) {
					nodeList = doc.getElementsByTagName("items");
				}
				Integer _id = 0;
				for (int l = 0; l < nodeList.getLength(); l++) {
					Element e = (Element) nodeList.item(l);
					_id = Integer.valueOf(General_Utils.getValue(e, "programID"));
					if(_id.equals(diltv_Id)){
						this.stream_Url = General_Utils.getValue(e, "programURL");
						break;
					}
				}
				Stream_Utils.loadToDilTvPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url, pDialog, true, null);
			} catch (Throwable t) {
				Log.e("My App", "Could not parse malformed JSON: \"" + diltv_Data + "\"");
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
