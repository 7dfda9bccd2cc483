package com.lorsaria.savespacememorycleaner;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.lorsaria.savespacememorycleaner.datalayers.retrofit.RetrofitProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test set-up shared by the screen tests: WorkManager on the calling thread, servers on this machine. */
public final class TestApp {

    private TestApp() {
    }

    /** Points both base-URL settings at url (a closed port when no server is wanted). */
    public static Application start(String url) {
        System.setProperty("ads.base.url", url);
        System.setProperty("consent.base.url", url);
        ReflectionHelpers.setStaticField(RetrofitProvider.class, "adRetrofit", null);
        ReflectionHelpers.setStaticField(RetrofitProvider.class, "retrofitConsent", null);
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        return app;
    }

    public static Application start() {
        return start("http://localhost:9/");
    }
}
