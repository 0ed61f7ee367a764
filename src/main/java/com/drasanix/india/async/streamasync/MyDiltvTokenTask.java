package com.drasanix.india.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.drasanix.india.R;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.utils.General_Utils;
import com.drasanix.india.utils.Json_Utils;
import com.drasanix.india.utils.Stream_Utils;


import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyDiltvTokenTask extends AsyncTask<String, Void, String> {

    public static final String TAG = "DiltvTask";
    private Context mContext;
    private String thumb_Url;
    private ThumbModel model;
    private Integer diltv_id;
    private String stream_Url, original_stream_Url;
    private String stream_Title;
    private boolean is_premium;
    ProgressDialog pDialog;

    public MyDiltvTokenTask() {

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
        return Json_Utils.getJSONDhamakaTokenString(params[0]);
    }

    public MyDiltvTokenTask(Context context, ThumbModel model, boolean is_premium, Integer diltv_id, String stream_Url, String stream_Title,String thumb_Url) {
        mContext = context;
        this.model = model;
        this.thumb_Url = thumb_Url;
        this.diltv_id = diltv_id;
        this.stream_Url = stream_Url;
        this.stream_Title = stream_Title;
        this.is_premium = is_premium;
    }

    @Override
    protected void onPostExecute(String diltv_TokenData) {
        super.onPostExecute(diltv_TokenData);
        if (diltv_TokenData != null) {
            try {
                Live_Streams_Setting.diltv_TokenData = diltv_TokenData;
                JSONObject jsonObject = new JSONObject(diltv_TokenData);
                JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singleRow = jsonArray.getJSONObject(i);
                    Live_Streams_Setting.dhamaka_encode_url = singleRow.optString("URL", null) == null ? Live_Streams_Setting.dhamaka_encode_url : singleRow.getString("URL");
                    Live_Streams_Setting.dhamaka_encode_password = singleRow.optString("Password", null) == null ? Live_Streams_Setting.dhamaka_encode_password : singleRow.getString("Password");
                }
                if(diltv_id == null){
                    Stream_Utils.loadToDilTvPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url,pDialog, true, null);
                }else{
                    if (!Live_Streams_Setting.diltv_Data.equalsIgnoreCase("")) {
                        try {
                            Document doc = General_Utils.getDomElement(Live_Streams_Setting.diltv_Data);
                            NodeList nodeList = null;
                            if (doc != null) {
                                nodeList = doc.getElementsByTagName("items");
                            }
                            Integer _id = 0;
                            for (int k = 0; k < nodeList.getLength(); k++) {
                                Element e = (Element) nodeList.item(k);
                                _id = Integer.valueOf(General_Utils.getValue(e, "programID"));
                                if(_id.equals(diltv_id)){
                                    this.stream_Url = General_Utils.getValue(e, "programURL");
                                    break;
                                }
                            }
                        }catch (Throwable w){
                            Toast.makeText(mContext,"MyDiltvTokenTask Error : " + w.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        Stream_Utils.loadToDilTvPlayer(mContext, model, is_premium, stream_Url, stream_Title, thumb_Url,pDialog, true, null);
                    }else{
                        new MyTaskDiltvURLUpdate(mContext, model,is_premium,diltv_id,Live_Streams_Setting.stream_Url,stream_Title,thumb_Url,pDialog).execute(Live_Streams_Setting.diltv_pak_url);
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
                Log.e("My App", "Could not parse malformed JSON: \"" + diltv_TokenData + "\"");
            }
        } else {
            // dismissing progress dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Log.d("LiveTvTask **result** ", String.valueOf(diltv_TokenData));
        }
    }

}
