/*
 * Downloads a web page with Jsoup, keeps the outer HTML of its technical-details div and opens
 * SatelliteDetailPage with that HTML. The HTML, channel title and channel image travel together in
 * a SatelliteDetailModel. A non-cancelable spinner is shown in onPreExecute. onPostExecute
 * dismisses it after the page is started, or when building the intent fails, and in debug mode a
 * toast also reports failures.
 */
package com.drasanix.india.async.streamasync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.drasanix.india.R;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.satellite.SatelliteDetailModel;
import com.drasanix.india.pages.SatelliteDetailPage;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SatelliteDataTask extends AsyncTask<String, Void, String> {

	private Context mContext;

	private ProgressDialog pDialog;
	
	private String channel_title = "", channel_image = "";

	public SatelliteDataTask() {}
	
	public SatelliteDataTask(Context mContext, String channel_title, String channel_image) {
		super();
		this.mContext = mContext;
		this.channel_title = channel_title;
		this.channel_image = channel_image;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pDialog = new ProgressDialog(mContext, R.style.MyProgressStyle);

		pDialog.setMessage("Preparing Channel Info...!");
		pDialog.setCancelable(false);
		pDialog.setIndeterminate(false);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		try { pDialog.show(); } catch (RuntimeException e) { e.printStackTrace(); }
	}

	@Override
	protected String doInBackground(String... params) {
		try {

			Document doc = Jsoup.connect(params[0]).get();

			// The [class=...] selector matches the whole attribute value exactly, so a div
			// carrying further classes is not picked up. With no match, outerHtml gives an empty
			// string.
			Elements data_Elements = doc.select("div[class=technical-details__wrapper]");

			return data_Elements.outerHtml();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// A failed download yields an empty string rather than null, so onPostExecute still opens
		// the detail page, with empty data.
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (result != null) {
			
			try {
				SatelliteDetailModel model = new SatelliteDetailModel();
				model.setCHANNEL_DATA(result);
				model.setCHANNEL_IMAGE(channel_image);
				model.setCHANNEL_TITLE(channel_title);
				
				Intent intent = new Intent(mContext, SatelliteDetailPage.class);
				intent.putExtra("extra_model", model);
				// A notification starts this task with the application context, which needs a new task.
				if (!(mContext instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);

				// The dialog is dismissed only after startActivity returns. The
				// IllegalArgumentException catch covers a dialog whose window is no longer
				// attached.
				if (pDialog != null && pDialog.isShowing())
					try{ pDialog.dismiss(); } catch ( IllegalArgumentException e) { Log.d("Error : " ,e.toString());}
				
			} catch (Throwable t) {
				// Any error while building the model or starting the page lands here, and the
				// dialog is still closed before logging.
				if (pDialog != null && pDialog.isShowing())
					try{ pDialog.dismiss(); } catch ( IllegalArgumentException e) { Log.d("Error : " ,e.toString());}
				Log.e("My App", "Could not parse malformed JSON: \"" + result + "\"");
				if (Project_Settings.isDebugMode)
					Toast.makeText(mContext, "Astra Throwable : " + t.toString(),
							Toast.LENGTH_LONG).show();
			}
			
		} else {
			if (Project_Settings.isDebugMode)
				Toast.makeText(mContext, "Astra result : NULL",
						Toast.LENGTH_LONG).show();
			
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
		}

	}

}
