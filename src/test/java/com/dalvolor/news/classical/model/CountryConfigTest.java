/*
 * A JSON object without ads_app_id still parses, but optString gives an empty app id, so isValid
 * is false.
 */
package com.dalvolor.news.classical.model;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryConfigTest {
    @Test
    public void configWithoutAdsAppIdIsNotValid() {
        assertFalse(CountryConfig.fromJsonValue("{\"ads_id_footer\": \"footer\"}").isValid());
    }
}
