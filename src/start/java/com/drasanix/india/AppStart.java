package com.drasanix.india;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasanix.india.host.Host;
import com.drasanix.india.host.LocalServer;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.popup.TermsPopup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The start (README): serves the sample data of stubs/data on this machine, launches Splash as the
 * launcher does, accepts the terms and answers the ads consent as a user would, runs the app until the main screen shows the
 * sample playlist's channels, then prints what the screen shows and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        try (LocalServer server = new LocalServer(Paths.get("stubs/data"))) {
            Host host = new Host();
            host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.drasanix.india", Splash.class.getName()));

            Activity terms = host.runUntil(a -> a instanceof TermsPopup || a instanceof MainActivity, 30000);
            if (terms instanceof TermsPopup) {
                ((CheckBox) terms.findViewById(R.id.accept_terms)).setChecked(true);
                ((CheckBox) terms.findViewById(R.id.accept_privacy_policy)).setChecked(true);
                terms.findViewById(R.id.btn_Yes).performClick();
            }
            host.runUntil(a -> a instanceof MainActivity || consent() != null, 30000);
            if (consent() != null)
                consent().findViewById(R.id.btnConsentYes).performClick();

            host.runUntil(() -> host.find(MainActivity.class) != null && channels(host.find(MainActivity.class)) != null, 60000);
            MainActivity main = host.find(MainActivity.class);
            for (int i = 0; i < 50; i++) {
                host.step();
                Thread.sleep(20);
            }

            TabLayout tabs = main.findViewById(R.id.tab);
            System.out.println("activity : " + main.getClass().getSimpleName());
            System.out.println("title    : " + main.getSupportActionBar().getTitle());
            StringBuilder tabTitles = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++)
                tabTitles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
            System.out.println("tabs     : " + tabTitles);
            System.out.println("open tab : " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
            GridView grid = channels(main);
            for (int i = 0; i < Math.min(6, grid.getAdapter().getCount()); i++)
                System.out.println("channel  : " + ((ThumbModel) grid.getAdapter().getItem(i)).name);

            View root = main.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window   : " + png.getAbsolutePath());
        }
    }

    /** The ads consent dialog, while it shows. */
    private static android.app.Dialog consent() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnConsentYes) != null ? dialog : null;
    }

    /** The grid of the open tab, once it holds channels. */
    private static GridView channels(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.pager);
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0)
            return null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = pager.getChildAt(i).findViewById(R.id.gridview);
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.isShown())
                return grid;
        }
        return null;
    }
}
