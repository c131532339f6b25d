/*
 * Wraps a country config JSON object and reads each ad setting from it by key on every call.
 * fromJsonValue parses the text, isValid decides whether the config can be used, and the getters
 * return an empty string for an absent key.
 */
package com.dalvolor.news.classical.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryConfig {
    /**
     * The object stays empty when parsing fails, so every getter then returns an empty string.
     */
    private JSONObject json = new JSONObject();

    /** A value that is not a JSON object gives an empty, invalid config. */
    public static CountryConfig fromJsonValue(String value) {
        CountryConfig config = new CountryConfig();
        try {
            config.json = new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Only ads_app_id decides validity: {"ads_id_footer": "footer"} gives an empty app id and is
     * invalid, whatever its other keys hold.
     */
    public boolean isValid() { return !getAdsAppId().isEmpty(); }

    public String getAdsIdHome() { return json.optString("ads_id_home"); }
    public String getAdsAppId() { return json.optString("ads_app_id"); }
    public String getAdsIdOnVoice() { return json.optString("ads_id_on_voice"); }
    public String getAdsPosition() { return json.optString("ads_position"); }
    public String getAdsIdFull() { return json.optString("ads_id_full"); }
    public String getAdsIdOnVideo() { return json.optString("ads_id_on_video"); }
    public String getAdsIdFullMax() { return json.optString("ads_id_full_max"); }
    public String getAdsIdFullMin() { return json.optString("ads_id_full_min"); }
    public String getAdsIdDetail() { return json.optString("ads_id_detail"); }
    public String getAdsIdInStream() { return json.optString("ads_id_in_stream"); }
    public String getAdsIdFooter() { return json.optString("ads_id_footer"); }
}
