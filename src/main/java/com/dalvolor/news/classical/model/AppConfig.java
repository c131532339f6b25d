/*
 * Holds the app config that AppConfigDao stores as a Realm object: the base and overview URLs, the
 * country language, the raw config data and eleven ad settings. Every field starts null, so a
 * fresh AppConfig, which load returns when none is stored, gives null from every getter. Only four
 * fields have getters; the rest are written and stored but not read back here.
 */
package com.dalvolor.news.classical.model;

import io.realm.RealmObject;

public class AppConfig extends RealmObject {
    /**
     * The tests expect countryData to hold the config response body verbatim, and countryLanguage
     * a code such as es.
     */
    private String baseUrl, overViewUrl, countryLanguage, countryData;
    private String adsIdHome, adsAppId, adsIdOnVoice, adsPosition, adsIdFullScreen, adsIdVideo;
    private String adsIdFullMax, adsIdFullMin, adsIdDetail, adsIdInStream, adsIdFooter;

    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public void setOverViewUrl(String overViewUrl) { this.overViewUrl = overViewUrl; }
    public String getCountryLanguage() { return countryLanguage; }
    public void setCountryLanguage(String countryLanguage) { this.countryLanguage = countryLanguage; }
    public String getCountryData() { return countryData; }
    public void setCountryData(String countryData) { this.countryData = countryData; }
    public void setAdsIdHome(String adsIdHome) { this.adsIdHome = adsIdHome; }
    public void setAdsAppId(String adsAppId) { this.adsAppId = adsAppId; }
    public void setAdsIdOnVoice(String adsIdOnVoice) { this.adsIdOnVoice = adsIdOnVoice; }
    public void setAdsPosition(String adsPosition) { this.adsPosition = adsPosition; }
    public void setAdsIdFullScreen(String adsIdFullScreen) { this.adsIdFullScreen = adsIdFullScreen; }
    public void setAdsIdVideo(String adsIdVideo) { this.adsIdVideo = adsIdVideo; }
    public void setAdsIdFullMax(String adsIdFullMax) { this.adsIdFullMax = adsIdFullMax; }
    public void setAdsIdFullMin(String adsIdFullMin) { this.adsIdFullMin = adsIdFullMin; }
    public void setAdsIdDetail(String adsIdDetail) { this.adsIdDetail = adsIdDetail; }
    public void setAdsIdInStream(String adsIdInStream) { this.adsIdInStream = adsIdInStream; }
    /**
     * AdsUtils.updateBanner copies this value for the ad views to read later.
     */
    public String getAdsIdFooter() { return adsIdFooter; }
    public void setAdsIdFooter(String adsIdFooter) { this.adsIdFooter = adsIdFooter; }
}
