/*
 * Retrofit declarations for fetching ad data by app key, fetching consent text with query
 * parameters and posting a consent choice as a body.
 */
package com.lorsaria.savespacememorycleaner.datalayers.retrofit;

import com.common.module.model.AdDataResponse;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * The leading slash resolves this path from the host root; the POST path has none and resolves
     * relative to the base URL.
     */
    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(@QueryMap HashMap<String, Object> params);

    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> params);
}
