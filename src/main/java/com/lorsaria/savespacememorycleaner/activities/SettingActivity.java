/*
 * Runs the settings screen. BaseActivity's onCreate inflates the layout through createContentView,
 * and then this onCreate sets up the toolbar and routes every row's clicks to onViewClicked. The
 * consent row starts a two-step exchange with the consent server: it fetches the text, shows it,
 * then posts the choice. Only a successful post stores ADS_CONSENT_SET_KEY and calls onComplete.
 * onComplete is also the ActionListener that BaseActivity calls after a purchase, and it shows or
 * hides the banner from the stored consent.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.binding.ActivitySettingsBinding;
import app.lib.base.interfaces.ActionListener;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.AppActions;
import app.lib.base.utils.DialogHelper;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;
import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.retrofit.ApiInterface;
import com.lorsaria.savespacememorycleaner.datalayers.retrofit.RetrofitProvider;
import com.module.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Settings: rate, share, update, privacy policy, licences, remove ads and ad consent. */
public class SettingActivity extends BaseActivity implements ActionListener {

    private ActivitySettingsBinding binding;

    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    @Override
    protected View createContentView() {
        binding = ActivitySettingsBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: binding is set only inside createContentView, which BaseActivity's
        // onCreate calls.
        super.onCreate(savedInstanceState);
        binding.toolbar.titleText.setText(R.string.settings);
        // ivEnd serves as the back button here; it gets a back arrow, is made visible, and its
        // clicks reach the ivEnd case of onViewClicked.
        binding.toolbar.backButton.setImageResource(R.drawable.ic_back);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.backButton.setOnClickListener(this::onViewClicked);
        binding.rateAppLayout.setOnClickListener(this::onViewClicked);
        binding.shareAppLayout.setOnClickListener(this::onViewClicked);
        binding.checkUpdateLayout.setOnClickListener(this::onViewClicked);
        binding.privacyLayout.setOnClickListener(this::onViewClicked);
        binding.licensesLayout.setOnClickListener(this::onViewClicked);
        binding.inAppLayout.setOnClickListener(this::onViewClicked);
        binding.consentLayout.setOnClickListener(this::onViewClicked);
        // Applies the stored consent once at start, so the banner appears without waiting for a
        // new consent answer.
        onComplete();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.llRateApp:
            // Check update and rate both open this package's store page.
            case R.id.llCheckUpdate:
                AppActions.rateApp(this);
                break;
            case R.id.llShareApp:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + " " + AppActions.STORE_URL + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.share_app)));
                break;
            case R.id.llPrivacy:
                // A JVM system property privacy.policy.url, when set, replaces the URL from
                // resources.
                launchActivity(new Intent(this, PrivacyPolicyActivity.class)
                        .putExtra("url", System.getProperty("privacy.policy.url", getString(R.string.privacy_policy_url))));
                break;
            case R.id.llLicenses:
                launchActivity(new Intent(this, LicenseDetailActivity.class));
                break;
            case R.id.llInApp:
                // Buying needs a connection; offline, the user sees the no-internet dialog instead
                // of the offer. Confirming the offer calls purchaseAdFree, which sets
                // REMOVE_ADS_KEY and calls onComplete only when the purchase succeeds.
                if (AppActions.isNetworkAvailable(this)) {
                    Utils.showDialogBuyAdFree(this, view -> purchaseAdFree());
                } else {
                    DialogHelper.showNoInternetDialog(this);
                }
                break;
            case R.id.llConsent:
                loadConsent();
                break;
        }
    }

    private ApiInterface consentService() {
        return RetrofitProvider.createConsentService(ApiInterface.class);
    }

    /**
     * Returns a new map on each call, so postConsent can add isAgree without touching other
     * requests.
     */
    private HashMap<String, Object> appKey() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", getPackageName());
        return params;
    }

    /** Fetches the privacy-policy consent text and asks the user to agree or refuse. */
    private void loadConsent() {
        consentService().getConsent(appKey()).enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                Consent consent = response.body();
                // The dialog and the toast are shown on the UI thread, whatever thread the
                // callback runs on.
                runOnUiThread(() -> {
                    // A null body, which Retrofit gives for a non-success HTTP status, is treated
                    // like a network failure.
                    if (consent == null) {
                        consentFailed();
                        return;
                    }
                    // Agree posts true and the no button posts false; DialogHelper dismisses the
                    // dialog before either runs.
                    DialogHelper.showDialog(SettingActivity.this, consent.getTitle(), consent.getMessage(), null,
                            getString(R.string.agree), v -> postConsent(true), v -> postConsent(false));
                });
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                runOnUiThread(() -> consentFailed());
            }
        });
    }

    /** Posts the choice; once the server takes it, it is stored and the screen refreshed. */
    private void postConsent(boolean agreed) {
        HashMap<String, Object> params = appKey();
        params.put("isAgree", agreed);
        consentService().postSelection(params).enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                // The choice counts only when the body exists and reports success. An HTTP error
                // or a success of false both show the failure toast and leave the stored consent
                // unchanged.
                boolean taken = response.body() != null && response.body().isSuccess();
                runOnUiThread(() -> {
                    if (!taken) {
                        consentFailed();
                        return;
                    }
                    // This stored value is what onComplete checks, so agreeing shows the banner
                    // and refusing hides it.
                    AppPref.getInstance(SettingActivity.this).setValue("ADS_CONSENT_SET_KEY", agreed);
                    // getPresenter returns this activity, so this is a direct call to onComplete.
                    getPresenter().onComplete();
                });
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                runOnUiThread(() -> consentFailed());
            }
        });
    }

    private void consentFailed() {
        Toast.makeText(this, R.string.consent_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        // A consent never answered reads as false, so a fresh install keeps the banner area hidden
        // until the user agrees.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            ActivityUiHelper.loadAdView(binding.ads.adContainer, this);
        } else {
            binding.ads.adContainer.setVisibility(View.GONE);
        }
    }
}
