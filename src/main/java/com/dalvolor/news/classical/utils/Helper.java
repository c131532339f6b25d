/*
 * Static helpers: a connectivity check through ConnectivityManager, and a split of a URL into its
 * base and its last segment.
 */
package com.dalvolor.news.classical.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

public class Helper {
    public static boolean isActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Splits after the last '/': http://h:1/a/b.json gives http://h:1/a/ and b.json. */
    public static Pair<String, String> splitUrl(String url) {
        // With no '/', lastIndexOf gives -1 and end is 0, so the base is empty and the second part
        // is the whole url.
        int end = url.lastIndexOf('/') + 1;
        return new Pair<>(url.substring(0, end), url.substring(end));
    }
}
