package com.drasanix.india;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.popup.AppAdsPopup;

import org.json.JSONObject;
import org.junit.Test;

public class AppAdsPopupTest extends AppTestSupport {

    /** The apps list of the settings opens the apps popup with its apps. */
    @Test
    public void appsListOpensTheAppsPopup() throws Exception {
        // is_popup_dialog true opens the popup once the list from apps.json loads.
        serveChangedSettings(settings -> settings.put("App_ads", new JSONObject().put("app_list_url", BASE + "apps.json").put("is_popup_dialog", true)));
        startApp();
        AppAdsPopup popup = host.runUntilOnTop(AppAdsPopup.class, 10000);
        ListView list = popup.findViewById(android.R.id.list);
        // A set is compared, so the apps' order is not checked and duplicate names collapse.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((ThumbModel) list.getAdapter().getItem(i)).name);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Helper App", "Radio App")), names);
    }
}
