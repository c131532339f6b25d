package com.dalvolor.news.classical.utils;

import com.dalvolor.news.classical.model.AppConfig;

/** Keeps the footer ad unit id of the last valid country config for the ad views. */
public class AdsUtils {
    private static String adsIdFooter;

    public static void updateBanner(AppConfig appConfig) {
        adsIdFooter = appConfig.getAdsIdFooter();
    }

    public static String getAdsIdFooter() { return adsIdFooter; }
}
