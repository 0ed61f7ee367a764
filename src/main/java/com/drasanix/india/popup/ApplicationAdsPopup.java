package com.drasanix.india.popup;

import android.os.Bundle;

import com.drasanix.india.models.dialog.ApplicationAdsModel;
import com.drasanix.india.models.dialog.EarningModel;

/**
 * An application promo: the earning popup without referral code or video. GO opens the app when
 * it is installed, else downloads it, or opens its store or web page.
 */
public class ApplicationAdsPopup extends EarningPopup {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rewrites the promo model into an EarningModel before super.onCreate, which reads
        // EXTRA_MODEL; any other extra, including an EarningModel, passes through unchanged.
        if (getIntent().getSerializableExtra(EXTRA_MODEL) instanceof ApplicationAdsModel) {
            ApplicationAdsModel applicationAdsModel = (ApplicationAdsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
            EarningModel earningModel = new EarningModel();
            earningModel.application_package_id = applicationAdsModel.package_id;
            earningModel.application_download_url = applicationAdsModel.download_url;
            earningModel.application_fileName = applicationAdsModel.filename;
            earningModel.progress_downloading_message = applicationAdsModel.progress_downloading_message;
            earningModel.progress_install_message = applicationAdsModel.progress_install_message;
            earningModel.banner_url = applicationAdsModel.image_url;
            earningModel.full_title = applicationAdsModel.full_title;
            earningModel.description = applicationAdsModel.description;
            earningModel.website_url = applicationAdsModel.website_url;
            earningModel.is_system_browser = applicationAdsModel.is_system_browser;
            // Replaces the extra on this activity's own intent, so super.onCreate and any later
            // getIntent() call see the EarningModel, not the promo model.
            getIntent().putExtra(EXTRA_MODEL, earningModel);
        }
        super.onCreate(savedInstanceState);
    }
}
