/*
 * Runs the app's start-up once under Robolectric and prints what happened instead of asserting. It
 * reuses the config response and loadConfig from SplashActivityTest. The server on port 8765 must
 * stay up until loadConfig has run the splash's load and its callback.
 */
package com.dalvolor.news.classical.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.dao.AppConfigDao;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start, not a test: serves the stubs/ config, launches the splash (with -Dnewsid as from a notification), prints the result. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(SplashActivityTest.config());
        server.start(8765);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("newsid") != null) intent.putExtra("newsid", System.getProperty("newsid"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        SplashActivityTest.loadConfig();
        server.shutdown();

        if (splash.findViewById(R.id.notify_messages_layout).isShown()) {
            System.out.println("Message: " + ((TextView) splash.findViewById(R.id.text_notify_messages)).getText());
        }
        String opened = "";
        // Started screens come back newest first, so prepending each one prints them in launch
        // order.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            opened = next.getComponent().getShortClassName() + " " + next.getExtras() + "\n" + opened;
        }
        // Reads the stored config afresh; if none was stored, load gives a new AppConfig and this
        // prints null.
        System.out.println("Screens opened:\n" + opened + "Stored config: " + AppConfigDao.load().getCountryData());
    }
}
