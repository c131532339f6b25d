/*
 * Shows a loaded native ad in the activity's footer template view, styled with the background
 * colour given at construction. The view becomes visible only once an ad has arrived.
 */
package com.dalvolor.news.classical.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dalvolor.news.classical.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VoiceActivity activity;
    final ColorDrawable colorDrawable;
    NativeAdLoadedListener(VoiceActivity activity, ColorDrawable colorDrawable){
        this.activity = activity;
        this.colorDrawable = colorDrawable;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The style sets only the main background colour, so all other template styling keeps its
        // defaults.
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();


        TemplateView template = activity.findViewById(R.id.ads_footer_layout);
        template.setStyles(styles);
        template.setNativeAd(unifiedNativeAd);
        template.setVisibility(View.VISIBLE);
    }
}
