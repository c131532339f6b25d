package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in for the native templates' ad view (in no registry): the ad's headline on the style's background. */
public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setStyles(NativeTemplateStyle styles) { setBackground(styles.getMainBackgroundColor()); }

    public void setNativeAd(UnifiedNativeAd nativeAd) { setText(nativeAd.getHeadline()); }
}
