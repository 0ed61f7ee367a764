/*
 * Shows the detail page for one satellite channel. The model comes either from the constructor or,
 * after the system recreates the fragment, from the "extra_model" argument. onCreateView fills the
 * views, starts the channel image load with this fragment as the callback, renders the description
 * as HTML and adjusts the window's status bar flags. The two image callbacks then decide whether
 * the title text stays empty or shows the channel title. Banner ad lifecycle calls are forwarded
 * only when an ad object is present.
 */
package com.drasanix.india.frames;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.inflater.AllInOne_Banner_Ads;
import com.drasanix.india.models.satellite.SatelliteDetailModel;
import com.drasanix.india.utils.imageutill.ImageLoadGlide;

public class SatelliteDetailFrame extends Fragment implements  ImageLoadGlide.ImageLoad {
   /**
    * Set by the model constructor, and null after a system recreation until onCreateView reads it
    * back from the arguments.
    */
   private SatelliteDetailModel satelliteDetailModel;
    private AllInOne_Banner_Ads custom_banner_ads;
    /**
     * The image callbacks write to this field, so they rely on onCreateView having assigned it
     * first.
     */
    private TextView txt_Title;
    Window window;
    View rootView;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public SatelliteDetailFrame() {
        // Empty constructor needed for the system.
    }

    /**
     * The model is passed through this constructor and kept in the arguments, so an instance the
     * system recreates with the empty constructor reads it back in onCreateView.
     */
    public SatelliteDetailFrame(SatelliteDetailModel satelliteDetailModel) {
        this.satelliteDetailModel = satelliteDetailModel;
        Bundle arguments = new Bundle();
        // This key must match the one read back in onCreateView.
        arguments.putSerializable("extra_model", satelliteDetailModel);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_satellite_detail, container, false);
        // requireArguments throws if no arguments were ever set, for example on an instance built
        // with the empty constructor and never given a model.
        if (satelliteDetailModel == null)
            satelliteDetailModel = (SatelliteDetailModel) requireArguments().getSerializable("extra_model");
        HandleAppCrash.deploy(getContext(), CrashReportActivity.class);
        ImageView imgChannel = rootView.findViewById(R.id.img_Channel);
        txt_Title= rootView.findViewById(R.id.txt_Title);
        // The title starts empty and is filled only as a fallback when there is no image to show.
        txt_Title.setText("");
        TextView video_detail_description = rootView.findViewById(R.id.video_detail_description);
        // A non-null, non-empty image URL starts the Glide load, and its result arrives in
        // onLoadFailed or onSuccess. Otherwise the title is shown at once.
        if (satelliteDetailModel.getCHANNEL_IMAGE()!=null && !satelliteDetailModel.getCHANNEL_IMAGE().equalsIgnoreCase("")) {
            new ImageLoadGlide().imageLoad(satelliteDetailModel.getCHANNEL_IMAGE(), imgChannel, getActivity(),SatelliteDetailFrame.this);
        }else {
            txt_Title.setText(satelliteDetailModel.getCHANNEL_TITLE());
        }
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24. Older
        // devices use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            video_detail_description.setText( Html.fromHtml(satelliteDetailModel.getCHANNEL_DATA(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            video_detail_description.setText( Html.fromHtml(satelliteDetailModel.getCHANNEL_DATA()));
        }
         window = getActivity().getWindow();
        // Drawing system bar backgrounds while dropping translucent status lets the window paint
        // the status bar itself rather than overlay it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return rootView;
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        // The fallback when the image cannot be loaded is to name the channel in text instead.
        txt_Title.setText(satelliteDetailModel.getCHANNEL_TITLE());
    }

    @Override
    public void onSuccess(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        // The image now identifies the channel, so the title text stays empty.
        txt_Title.setText("");
    }
    @Override
    public void onStart() {
        super.onStart();
        if (custom_banner_ads != null) {
            custom_banner_ads.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (custom_banner_ads != null) {
            custom_banner_ads.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (custom_banner_ads != null) {
            custom_banner_ads.onDestroy();
        }
        // Drops the view and window references held by the fragment.
        rootView=null;
        window=null;
        super.onDestroy();
    }
}
