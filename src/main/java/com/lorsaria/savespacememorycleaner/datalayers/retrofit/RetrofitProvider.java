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
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String str) {
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor = interceptor;
    }

    public <S> S createService(Class<S> cls) {
        return getRetrofit().create(cls);
    }

    public static <S> S createAdService(Class<S> cls) {
        return getAdRetrofit().create(cls);
    }

    public static <S> S createConsentService(Class<S> cls) {
        return getRetrofitForConsent().create(cls);
    }

    private static Retrofit getRetrofitForConsent() {
        Retrofit retrofit = retrofitConsent;
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("consent.base.url", "http://consent.example:8081/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        retrofitConsent = retrofit;
        return retrofit;
    }

    private static Retrofit getAdRetrofit() {
        Retrofit retrofit = adRetrofit;
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("ads.base.url", "http://ads.example/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        adRetrofit = retrofit;
        return retrofit;
    }

    private static Retrofit getRetrofit() {
        Retrofit retrofit = RetrofitProvider.retrofit;
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("ads.base.url", "http://ads.example/"));
        builder.client(getHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        RetrofitProvider.retrofit = retrofit;
        return retrofit;
    }

    private static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout((long) 60, TimeUnit.SECONDS);
            builder.readTimeout((long) 60, TimeUnit.SECONDS);
            builder.addInterceptor(loggingInterceptor);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
