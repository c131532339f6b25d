/*
 * Shows the voice layout with a native ad in its footer. onCreate sets the content view, then
 * builds an AdLoader for the footer unit id that AdsUtils holds at that moment. The loader gets a
 * listener given the activity and a light-gray background, and onCreate starts a single load.
 */
package com.dalvolor.news.classical.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.utils.AdsUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class VoiceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // The footer shows a native ad of the unit id kept from the last valid country config.
        AdLoader adLoader = new AdLoader.Builder(this, AdsUtils.getAdsIdFooter())
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, new ColorDrawable(Color.LTGRAY)))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
