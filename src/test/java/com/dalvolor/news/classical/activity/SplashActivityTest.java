/*
 * Robolectric tests of SplashActivity's start-up against a MockWebServer on port 8765. Each test
 * queues a response, launches the splash and lets its delayed config load and Retrofit callback
 * run through loadConfig. It then checks the stored AppConfig, the AdsUtils footer id, the
 * on-screen message and which screens were started. Realm and AdsUtils keep state in static fields
 * across tests, so setUp resets both before each test.
 */
package com.dalvolor.news.classical.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.activity.details.DetailNewClassicalActivity;
import com.dalvolor.news.classical.dao.AppConfigDao;
import com.dalvolor.news.classical.model.AppConfig;
import com.dalvolor.news.classical.utils.*;

import io.realm.Realm;

import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    final MockWebServer server = new MockWebServer();
    final Application context = RuntimeEnvironment.getApplication();

    static MockResponse config() throws Exception {
        // Read relative to the working directory; the tests expect this file to give language es
        // and footer id footer-native.
        return new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/country_config.json")), "UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        server.start(8765);
        Realm.init(context);
        // Storing an empty AppConfig wipes whatever an earlier test left, since update deletes
        // every stored AppConfig first.
        AppConfigDao.update(new AppConfig());
        AdsUtils.updateBanner(new AppConfig());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    ActivityController<SplashActivity> launch(String extra) {
        Intent intent = new Intent(context, SplashActivity.class);
        // With a key, the intent carries it with the value 42; setup runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(SplashActivity.class, extra == null ? intent : intent.putExtra(extra, "42")).setup();
    }

    /** Runs the queued 100 ms load, then waits for Retrofit's callback on the main looper. */
    static void loadConfig() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls up to 500 times at 10 ms, about five seconds, until the network thread posts its
        // callback to the main looper; if none comes, the loop just ends.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the newest started screen. */
    static Intent started(Activity activity, Class<?> expected) {
        // Robolectric consumes the intent it returns, so repeated calls step back through the
        // started screens.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launchStoresValidConfigAndOpensMain() throws Exception {
        MockResponse response = config();
        server.enqueue(response);
        SplashActivity splash = launch(null).get();
        loadConfig();

        assertEquals("/config/uruguay.json", server.takeRequest().getPath());
        // Start-up is expected to create the news_general notification channel.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("news_general"));
        AppConfig stored = AppConfigDao.load();
        assertEquals(context.getString(R.string.base_url), stored.getBaseUrl());
        assertEquals("es", stored.getCountryLanguage());
        // The raw response body must be stored as countryData unchanged.
        assertEquals(response.getBody().readUtf8(), stored.getCountryData());
        assertEquals("footer-native", AdsUtils.getAdsIdFooter());
        started(splash, MainContentActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void invalidConfigKeepsStoredAdsAndOpensMain() throws Exception {
        AppConfig old = new AppConfig();
        old.setAdsIdFooter("old-footer");
        AppConfigDao.update(old);
        // The body lacks its closing brace, so it is not a JSON object and gives no valid config;
        // the footer stored before must survive, and the main screen still opens.
        server.enqueue(new MockResponse().setBody("{\"ads_id_footer\": \"new-footer\""));
        SplashActivity splash = launch(null).get();
        loadConfig();

        assertEquals("old-footer", AppConfigDao.load().getAdsIdFooter());
        started(splash, MainContentActivity.class);
    }

    @Test
    public void offlineShowsMessageThenTryAgainLoads() throws Exception {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, Helper.isActive returns false, and no request may be sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = launch(null).get();
        // Idles well past the 100 ms delay, so any load the splash would start has had time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(context.getString(R.string.show_network_notify),
                ((TextView) splash.findViewById(R.id.text_notify_messages)).getText().toString());
        assertTrue(splash.findViewById(R.id.notify_messages_layout).isShown());
        assertEquals(0, server.getRequestCount());

        shadowOf(manager).setActiveNetworkInfo(online);
        server.enqueue(config());
        // The retry runs once the network is restored and fetches the config queued above.
        splash.findViewById(R.id.button_try_again).performClick();
        loadConfig();
        started(splash, MainContentActivity.class);
    }

    @Test
    public void serverErrorShowsMessageAndOpensNothing() throws Exception {
        // An HTTP 500 counts as a failure, unlike the malformed body above, which still leads to
        // the main screen.
        server.enqueue(new MockResponse().setResponseCode(500));
        SplashActivity splash = launch(null).get();
        loadConfig();

        assertEquals(1, server.getRequestCount());
        assertTrue(splash.findViewById(R.id.notify_messages_layout).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    void assertOpensMainThenDetail(Activity splash) throws Exception {
        // Detail was started last, so it is taken first; main was started before it.
        Intent detail = started(splash, DetailNewClassicalActivity.class);
        assertTrue(detail.getBooleanExtra(Define.NotificationKey.CONFIG_START_FROM_NOTI, false));
        assertEquals("42", detail.getStringExtra(Define.NotificationKey.CONFIG_NOTI_NEWS_ID));
        started(splash, MainContentActivity.class);
        // Consumes the one expected request; a second request arriving within 300 ms fails the
        // test.
        server.takeRequest();
        assertNull("one config request", server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void notificationLaunchOpensMainThenDetail() throws Exception {
        server.enqueue(config());
        SplashActivity splash = launch("newsid").get();
        loadConfig();
        assertOpensMainThenDetail(splash);
    }

    @Test
    public void notificationWithoutNewsIdOpensMainOnly() throws Exception {
        server.enqueue(config());
        // An extra whose key is not newsid must not lead to the detail screen.
        SplashActivity splash = launch("from").get();
        loadConfig();
        started(splash, MainContentActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void notificationReopeningSplashOpensMainThenDetail() throws Exception {
        server.enqueue(config());
        // As Android does for a resumed singleTop activity: pause, onNewIntent, resume.
        ActivityController<SplashActivity> controller = launch(null).pause()
                .newIntent(new Intent(context, SplashActivity.class).putExtra("newsid", "42")).resume();
        // The activity has resumed twice, yet only one config request may be sent.
        loadConfig();
        assertOpensMainThenDetail(controller.get());
    }

    @Test
    public void pausingWithin100msCancelsTheLoad() throws Exception {
        // Pausing right after setup, before the 100 ms delay ends, must keep the request from
        // being sent even after a second of idling.
        launch(null).pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
