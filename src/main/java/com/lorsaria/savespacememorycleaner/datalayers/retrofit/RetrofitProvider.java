/*
 * Lazily builds and caches three Retrofit instances, one for consent calls and two for ad calls;
 * each is created on its first request and reused after that. All three share one OkHttpClient
 * with 60-second connect and read timeouts and a body-level logging interceptor, which the static
 * block creates before any client exists. Base URLs come from system properties with fixed
 * defaults and are read only when an instance is first built, so changing a property later has no
 * effect. Callers get service implementations from createService, createAdService or
 * createConsentService.
 */
package com.lorsaria.savespacememorycleaner.datalayers.retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class RetrofitProvider {
    private static Retrofit adRetrofit = null;
    private static Retrofit retrofit = null;
    private static Retrofit retrofitConsent = null;
    private static OkHttpClient okHttpClient = null;
    private static HttpLoggingInterceptor loggingInterceptor = null;

    static {
        // Logs full bodies, but the logger discards every line.
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Unlike the two static factories, this one needs a RetrofitProvider instance, though it still
     * uses the shared static Retrofit.
     */
    public <S> S createService(Class<S> service) {
        return getRetrofit().create(service);
    }

    public static <S> S createAdService(Class<S> service) {
        return getAdRetrofit().create(service);
    }

    public static <S> S createConsentService(Class<S> service) {
        return getRetrofitForConsent().create(service);
    }

    private static Retrofit getRetrofitForConsent() {
        if (retrofitConsent != null) {
            return retrofitConsent;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("consent.base.url", "http://consent.example:8081/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofitConsent = builder.build();
        return retrofitConsent;
    }

    private static Retrofit getAdRetrofit() {
        if (adRetrofit != null) {
            return adRetrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("ads.base.url", "http://ads.example/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        adRetrofit = builder.build();
        return adRetrofit;
    }

    /**
     * Reads the same property and default as getAdRetrofit but keeps its own cached instance, so
     * the two can differ only if the property changes between their first calls.
     */
    private static Retrofit getRetrofit() {
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("ads.base.url", "http://ads.example/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        return retrofit;
    }

    /**
     * Built once and reused by every Retrofit instance, so all of them share its connection pool
     * and timeouts.
     */
    private static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.addInterceptor(loggingInterceptor);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
