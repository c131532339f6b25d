/*
 * Checks VoiceActivity's footer ad against the footer id kept in AdsUtils. footerAfterLoad stores
 * an id, builds the activity, idles the main looper and returns the footer view. A null id leaves
 * the footer hidden; a real id fills it with an ad headlined with that id, on a ColorDrawable
 * background.
 */
package com.dalvolor.news.classical.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.model.AppConfig;
import com.dalvolor.news.classical.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {
    TemplateView footerAfterLoad(String footerId) {
        AppConfig config = new AppConfig();
        config.setAdsIdFooter(footerId);
        AdsUtils.updateBanner(config);
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        // Runs the ad callback that AdLoader posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ads_footer_layout);
    }

    @Test
    public void footerShowsStyledNativeAdOfKeptUnitOnly() {
        assertFalse(footerAfterLoad(null).isShown());
        TemplateView footer = footerAfterLoad("footer-native");
        assertTrue(footer.isShown());
        assertTrue(footer.getBackground() instanceof ColorDrawable);
        assertEquals("Ad footer-native", footer.getText().toString());
    }
}
