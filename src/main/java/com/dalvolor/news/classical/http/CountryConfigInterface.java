/*
 * One Retrofit GET whose full URL is given per call, returning the body unparsed.
 */
package com.dalvolor.news.classical.http;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CountryConfigInterface {
    @GET
    Call<ResponseBody> getAppConfig(@Url String url);
}
