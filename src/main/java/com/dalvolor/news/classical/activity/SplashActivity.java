/*
 * Acts as the launch screen: it seeds the stored app config from resources, checks connectivity
 * and downloads a per-country JSON config. It then hands off to the main list, plus the detail
 * screen when launched with a news id. onCreate and onNewIntent bind views through createUX, and
 * when extras are present they record newsId, set fromFireBase and start loading; otherwise
 * onResume starts it. getContent posts mConfigRunnable, which runs loadConfig, whose Retrofit
 * callback copies ad ids into AppConfig, persists it, refreshes banners and finishes. Offline,
 * status and read failures leave the screen open with a panel whose button calls getContent again.
 */
package com.dalvolor.news.classical.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.activity.details.DetailNewClassicalActivity;
import com.dalvolor.news.classical.dao.AppConfigDao;
import com.dalvolor.news.classical.http.CountryConfigInterface;
import com.dalvolor.news.classical.model.AppConfig;
import com.dalvolor.news.classical.model.CountryConfig;
import com.dalvolor.news.classical.utils.AdsUtils;
import com.dalvolor.news.classical.utils.Define;
import com.dalvolor.news.classical.utils.Helper;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created on the main thread during construction, so the config runnable posted to it runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Marks a launch that carried intent extras. It stops onResume from starting a second load
     * and, once config has loaded, routes to the detail screen.
     */
    boolean fromFireBase = false;
    private Runnable mConfigRunnable = new Runnable() {
        public void run() {
           SplashActivity.this.loadConfig();
        }
    };
    private LinearLayout messagesLayout = null;
    private TextView messageValue = null;
    private TextView tryAgainButton = null;
    /**
     * Stays null when the extras lack "newsid", in which case only the main list opens.
     */
    String newsId = null;
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        createUX();
        Bundle extras = intent.getExtras();
        if(extras != null) {
            for(String key : extras.keySet()) {
                Log.d("Fire *** Base", "Extras received at onNewIntent:  Key: " + key + " Value: " + extras.get(key));
            }
            newsId = extras.getString("newsid");
            fromFireBase = true;
            getContent();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_acitivty);

        // Notification channels exist only from Android O, and re-creating an existing channel id
        // only updates its name, so this runs on every launch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getResources().getString(R.string.default_notification_channel_id);
            String channelName = "General announcements";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
        // Realm is initialised here, before AppConfigDao is first used.
        Realm.init(getApplicationContext());
        AppConfig appConfig = AppConfigDao.load();
        // The URLs and language from resources overwrite the stored values on each launch, before
        // anything else reads the config.
        appConfig.setBaseUrl(getResources().getString(R.string.base_url));
        appConfig.setOverViewUrl(getResources().getString(R.string.app_url));
        appConfig.setCountryLanguage(getResources().getString(R.string.language_code));
        AppConfigDao.update(appConfig);

        createUX();


        // Extras on the launch intent, such as a notification payload, start loading at once and
        // set fromFireBase, so the onResume that follows skips its own call.
        final Bundle extras = getIntent().getExtras();
        if(extras != null) {
            for(String key : extras.keySet()) {
                Log.d("Fire Base", "Extras received at onCreate:  Key: " + key + " Value: " + extras.get(key));
            }
            newsId = extras.getString("newsid");
            fromFireBase = true;
            getContent();
        }else {
            fromFireBase  = false;
        }
    }

    public void createUX(){
        // Runs from both onCreate and onNewIntent. Each call looks the views up again and replaces
        // the retry listener, which reruns the connectivity check and the delayed load.
        Realm.init(getApplicationContext());
        FirebaseApp.initializeApp(this);
        messagesLayout = findViewById(R.id.notify_messages_layout);
        messageValue = findViewById(R.id.text_notify_messages);
        tryAgainButton = findViewById(R.id.button_try_again);
        Log.i("DEBUG", "From fire base : "+ fromFireBase);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContent();
            }
        });
    }
    public void loadConfig(){

        String app_url_base = getResources().getString(R.string.app_url);
        Log.i("CONFIG", "Load data from " + app_url_base);
        // The first part of the split becomes Retrofit's base URL and the second the request path.
        // Retrofit throws if the base URL's path does not end in '/'.
        Pair<String, String> splitData = Helper.splitUrl(app_url_base);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(splitData.first)
                .build();
        // No converter is added, so the call can only return a raw ResponseBody and the JSON is
        // parsed by hand.
        CountryConfigInterface client = retrofit.create(CountryConfigInterface.class);
        Call<ResponseBody> config_call = client.getAppConfig(splitData.second);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can touch
        // views and start activities directly.
        config_call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful() && response.body() != null) {
                    try {
                        // A response body can be read only once, so the text is kept and used both
                        // for parsing and for storing as country data.
                        String string_config = response.body().string();
                        CountryConfig countryConfig = CountryConfig.fromJsonValue(string_config);
                        // An invalid config leaves the stored values untouched, but the app still
                        // moves on to the main screen with whatever was saved before.
                        if(countryConfig.isValid()) {
                            AppConfig appConfig = AppConfigDao.load();
                            appConfig.setCountryData(string_config);
                            appConfig.setAdsIdHome(countryConfig.getAdsIdHome());
                            appConfig.setAdsAppId(countryConfig.getAdsAppId());
                            appConfig.setAdsIdOnVoice(countryConfig.getAdsIdOnVoice());
                            appConfig.setAdsPosition(countryConfig.getAdsPosition());
                            appConfig.setAdsIdFullScreen(countryConfig.getAdsIdFull());
                            appConfig.setAdsIdVideo(countryConfig.getAdsIdOnVideo());
                            appConfig.setAdsIdFullMax(countryConfig.getAdsIdFullMax());
                            appConfig.setAdsIdFullMin(countryConfig.getAdsIdFullMin());
                            appConfig.setAdsIdDetail(countryConfig.getAdsIdDetail());
                            appConfig.setAdsIdInStream(countryConfig.getAdsIdInStream());
                            appConfig.setAdsIdFooter(countryConfig.getAdsIdFooter());

                            AppConfigDao.update(appConfig);
                            AdsUtils.updateBanner(appConfig);
                        }
                        // The main list always starts first, so after a notification the detail
                        // screen opens on top of it.
                        Intent listIntent = new Intent(SplashActivity.this, MainContentActivity.class);
                        SplashActivity.this.startActivity(listIntent);
                        if(fromFireBase) {
                            Log.i("DEBUG", "From fire base : start detail activity : "+ fromFireBase + " :: news_id \t"+ newsId);
                            // Cleared so that a later onResume on this instance calls getContent
                            // again.
                            fromFireBase = false;
                            if (newsId != null) {
                                Log.i("DEBUG", "Send data to detail new class activity "+ newsId);
                                Intent intent = new Intent(SplashActivity.this, DetailNewClassicalActivity.class);
                                intent.putExtra(Define.NotificationKey.CONFIG_START_FROM_NOTI, true);
                                intent.putExtra(Define.NotificationKey.CONFIG_NOTI_NEWS_ID, newsId);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();

                            }
                        }

                        SplashActivity.this.finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialogNoti();
                    }
                }else {
                    System.out.println(response.message());
                    System.out.println("Fail load config country detail : " + response.errorBody().toString());
                    showDialogNoti();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                System.out.println(t.getCause());

                showDialogNoti();
            }

        });
    }

    public void showDialogNoti() {
        // Reveals the message panel, which holds the try-again button, without changing its text.
        messagesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected  void onResume() {
        super.onResume();
        // Skipped for notification launches because onCreate or onNewIntent already called
        // getContent. Otherwise every return to the foreground restarts the load.
        if(fromFireBase == false)
        getContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending runnable stops loadConfig if the activity leaves the foreground
        // within 100 ms. A request that has already been enqueued is not cancelled.
        mHandler.removeCallbacks(mConfigRunnable);
    }

    public void getContent() {
        // Offline, it shows the network message and the retry button. Online, it hides the panel
        // and schedules loadConfig 100 ms later through mHandler, where onPause can still cancel
        // it.
        if (!Helper.isActive(this)) {
            messageValue.setText(getResources().getText(R.string.show_network_notify));
            messagesLayout.setVisibility(View.VISIBLE);
        }else {
            messagesLayout.setVisibility(View.GONE);
            messageValue.setText("Loading ...");
            mHandler.postDelayed(mConfigRunnable, 100);
        }
    }
}
