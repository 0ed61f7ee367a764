package com.drasanix.india;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.drasanix.india.models.ThumbModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): serves the sample data of stubs/data on this machine, launches Splash as the
 * launcher does, accepts the terms and answers the ads consent as a user would (AppTestSupport.startApp,
 * the same way the tests start the app), runs the app until the main screen shows the sample playlist's
 * channels, then prints what the screen shows and writes a PNG of the window.
 */
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        // About a second of steps lets work posted after the grid first shows run before the
        // screen is read.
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
        GridView grid = grid(main);
        // Prints at most six channels, and fewer when the open tab holds fewer.
        for (int i = 0; i < Math.min(6, grid.getAdapter().getCount()); i++)
            System.out.println("channel  : " + ((ThumbModel) grid.getAdapter().getItem(i)).name);

        View root = main.getWindow().getDecorView().getRootView();
        // With the qualifiers of @Config, 411x891 dp at xhdpi (2x), the screen is 822x1782 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because AppTestSupport sets GraphicsMode NATIVE.
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the directory the test runs in, and target must exist
        // there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window   : " + png.getAbsolutePath());
    }
}
