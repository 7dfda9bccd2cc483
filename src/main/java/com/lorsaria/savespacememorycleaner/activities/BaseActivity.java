package com.lorsaria.savespacememorycleaner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.lib.base.interfaces.ActionListener;
import app.utils.FormatUtils;

import billing.BillingClient;

import com.common.module.model.AdDataResponse;
import com.common.module.storage.AppPref;
import com.google.gson.Gson;
import com.lorsaria.savespacememorycleaner.datalayers.retrofit.ApiInterface;
import com.lorsaria.savespacememorycleaner.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.savespacememorycleaner.datalayers.serverad.OnAdLoaded;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the content view comes from createContentView, and getPresenter is
 * told (onComplete) when ad data or a purchase has been handled.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String REMOVE_ADS_PRODUCT = "remove_ads";

    protected abstract ActionListener getPresenter();

    protected abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Asks the ad server for this app's ad data and stores the answer for FormatUtils.readAdData.
     * isStatusChanged tells whether the answer carries a ChangeStatus.
     */
    public void loadServerAd(OnAdLoaded onAdLoaded) {
        RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(getPackageName())
                .enqueue(new Callback<AdDataResponse>() {
                    @Override
                    public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                        runOnUiThread(() -> onAdData(response.body(), onAdLoaded));
                    }

                    @Override
                    public void onFailure(Call<AdDataResponse> call, Throwable t) {
                        runOnUiThread(() -> onAdData(null, onAdLoaded));
                    }
                });
    }

    private void onAdData(AdDataResponse adData, OnAdLoaded onAdLoaded) {
        if (adData != null) {
            AppPref appPref = AppPref.getInstance(this);
            appPref.setValue(FormatUtils.AD_DATA_KEY, new Gson().toJson(adData));
            appPref.setValue("isStatusChanged", adData.getChangeStatus() != null);
        }
        onAdLoaded.adLoad(adData != null);
        if (getPresenter() != null) {
            getPresenter().onComplete();
        }
    }

    /** Buys the ad-free version; once paid, REMOVE_ADS_KEY is set and the screen refreshed. */
    public void purchaseAdFree() {
        if (BillingClient.purchase(this, REMOVE_ADS_PRODUCT)) {
            AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
            if (getPresenter() != null) {
                getPresenter().onComplete();
            }
        }
    }
}
