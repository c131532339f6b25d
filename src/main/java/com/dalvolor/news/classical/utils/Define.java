/*
 * Intent extra keys that a detail screen opened from a notification is expected to carry.
 */
package com.dalvolor.news.classical.utils;

public class Define {
    public static class NotificationKey {
        public static final String CONFIG_START_FROM_NOTI = "config_start_from_noti";
        public static final String CONFIG_NOTI_NEWS_ID = "config_noti_news_id";
    }
}
