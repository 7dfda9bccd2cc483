package com.lorsaria.savespacememorycleaner.datalayers.retrofit;

import d.h0.a_2;
import d.x;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.m;

public class RetrofitProvider {
    private static m adRetrofit = null;
    private static m retrofit = null;
    private static m retrofitConsent = null;
    private static x okHttpClient = null;
    private static a_2 loggingInterceptor = null;

    static {
        // Logs full bodies, but the logger discards every line.
        a_2 interceptor = new a_2(new a_2.b_2() {
            @Override
            public void log(String str) {
            }
        });
        interceptor.d(a_2.a_3.BODY);
        loggingInterceptor = interceptor;
    }

    public <S> S createService(Class<S> cls) {
        return getRetrofit().d(cls);
    }

    public static <S> S createAdService(Class<S> cls) {
        return getAdRetrofit().d(cls);
    }

    public static <S> S createConsentService(Class<S> cls) {
        return getRetrofitForConsent().d(cls);
    }

    private static m getRetrofitForConsent() {
        m retrofit = retrofitConsent;
        if (retrofit != null) {
            return retrofit;
        }
        m.b_2 builder = new m.b_2();
        builder.b("http://consent.example:8081/");
        builder.f(getHttpClient());
        builder.a(GsonConverterFactory.create());
        retrofit = builder.d();
        retrofitConsent = retrofit;
        return retrofit;
    }

    private static m getAdRetrofit() {
        m retrofit = adRetrofit;
        if (retrofit != null) {
            return retrofit;
        }
        m.b_2 builder = new m.b_2();
        builder.b("http://ads.example/");
        builder.f(getHttpClient());
        builder.a(GsonConverterFactory.create());
        retrofit = builder.d();
        adRetrofit = retrofit;
        return retrofit;
    }

    private static m getRetrofit() {
        m retrofit = RetrofitProvider.retrofit;
        if (retrofit != null) {
            return retrofit;
        }
        m.b_2 builder = new m.b_2();
        builder.b("http://ads.example/");
        builder.f(getHttpClient());
        builder.a(GsonConverterFactory.create());
        retrofit = builder.d();
        RetrofitProvider.retrofit = retrofit;
        return retrofit;
    }

    private static x getHttpClient() {
        if (okHttpClient == null) {
            x.b_2 builder = new x.b_2();
            builder.c((long) 60, TimeUnit.SECONDS);
            builder.d((long) 60, TimeUnit.SECONDS);
            builder.a(loggingInterceptor);
            okHttpClient = builder.b();
        }
        return okHttpClient;
    }
}
