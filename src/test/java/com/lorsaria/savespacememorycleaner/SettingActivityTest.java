/*
 * Robolectric tests of the settings screen. Each row is clicked and the started intent or dialog
 * is checked, covering store links, sharing, the privacy and licence pages, the remove-ads
 * purchase and the ads consent exchange with a MockWebServer. The consent flow first fetches the
 * dialog text with a GET, then posts the user's answer and stores it under ADS_CONSENT_SET_KEY,
 * which the tests tie to whether the ad banner shows. BillingClient keeps paid products in a
 * static set, so the set is cleared after each test, along with stopping any server.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import billing.BillingClient;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.LicenseDetailActivity;
import com.lorsaria.savespacememorycleaner.activities.SettingActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The store page URI for the app's own package, expected from both rate and update.
     */
    private static final String STORE = "market://details?id=com.lorsaria.savespacememorycleaner";
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
        // paidProducts is static, so a product marked paid by setPaidForTest would otherwise stay
        // paid in later tests.
        ReflectionHelpers.<java.util.Set<?>>getStaticField(BillingClient.class, "paidProducts").clear();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks a row and returns the next intent the activity started, or null if it started none.
     */
    private static Intent click(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the text of a view in the most recently shown dialog.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void rateUpdateAndShareLeadToTheStorePage() {
        TestApp.start();
        SettingActivity activity = open();
        assertEquals(STORE, click(activity, R.id.llRateApp).getData().toString());
        assertEquals(STORE, click(activity, R.id.llCheckUpdate).getData().toString());

        // Share starts a chooser whose EXTRA_INTENT is the actual ACTION_SEND intent. Its text
        // ends with the app's web store page address.
        Intent share = click(activity, R.id.llShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.lorsaria.savespacememorycleaner"));
    }

    @Test
    public void privacyPolicyAndLicencesOpenTheirPages() throws Exception {
        Application app = TestApp.start();
        // The privacy page URL comes from this system property, which is set before the screen is
        // opened and passed on as the url extra.
        System.setProperty("privacy.policy.url", "http://localhost:9/privacy");
        SettingActivity activity = open();
        Intent privacy = click(activity, R.id.llPrivacy);
        assertEquals("http://localhost:9/privacy", privacy.getStringExtra("url"));
        // The policy page loads the url extra into its WebView.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("http://localhost:9/privacy", shadowOf((WebView) page.findViewById(R.id.wvAll)).getLastLoadedUrl());

        Intent licences = click(activity, R.id.llLicenses);
        // The licence page loads a bundled asset, and the asset itself is checked for the Apache
        // License text.
        LicenseDetailActivity licencePage = Robolectric.buildActivity(LicenseDetailActivity.class, licences).setup().get();
        assertEquals("file:///android_asset/license/license.html",
                shadowOf((WebView) licencePage.findViewById(R.id.wvAll)).getLastLoadedUrl());
        try (InputStream html = app.getAssets().open("license/license.html")) {
            assertTrue(new String(html.readAllBytes()).contains("Apache License 2.0"));
        }
    }

    @Test
    public void removeAdsAsksTheStoreWhichAnswersUnpaid() {
        Application app = TestApp.start();
        SettingActivity activity = open();
        activity.findViewById(R.id.llInApp).performClick();
        assertEquals("Remove ads", dialogText(R.id.tvAdvAppName));
        // Confirming starts a purchase that the billing client reports as unpaid, so
        // REMOVE_ADS_KEY stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertFalse(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));

        // Marking REMOVE_ADS_PRODUCT as paid makes purchaseAdFree store REMOVE_ADS_KEY as true.
        BillingClient.setPaidForTest(SettingActivity.REMOVE_ADS_PRODUCT);
        activity.purchaseAdFree();
        assertTrue(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));
    }

    @Test
    public void removeAdsOfflineShowsTheNoInternetDialog() {
        Application app = TestApp.start();
        // With no active network, the remove-ads row shows the No internet dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open().findViewById(R.id.llInApp).performClick();
        assertEquals("No internet", dialogText(R.id.tvAdvAppName));
    }

    /**
     * Serves the consent text at /consent/privacy-policy and the answer endpoint at
     * /consent/policy-button. It then opens settings and clicks the consent row, which starts the
     * GET.
     */
    private SettingActivity consentAnswered(MockResponse consent, MockResponse post) throws Exception {
        Map<String, MockResponse> answers = new HashMap<>();
        answers.put("/consent/privacy-policy", consent);
        answers.put("/consent/policy-button", post);
        server = TestApp.server(answers);
        SettingActivity activity = open();
        activity.findViewById(R.id.llConsent).performClick();
        return activity;
    }

    @Test
    public void agreeingToConsentIsPostedStoredAndShowsTheBanner() throws Exception {
        SettingActivity activity = consentAnswered(
                TestApp.json("{\"title\":\"Ads and your data\",\"message\":\"Personalised ads use your data.\"}"),
                TestApp.json("{\"success\":true}"));
        // The consent dialog appears only after the GET returns, hence the wait.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Ads and your data", dialogText(R.id.tvAdvAppName));
        assertEquals("Personalised ads use your data.", dialogText(R.id.tvAdvDescription));

        // Yes posts the agreement, stores consent and shows the banner on this same screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        TestApp.waitFor(() -> AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false));
        assertTrue(activity.findViewById(R.id.rlAds).isShown());

        // takeRequest returns requests in arrival order: first the GET with the package as appKey,
        // then the POST whose JSON body has isAgree true.
        RecordedRequest get = server.takeRequest();
        assertEquals("/consent/privacy-policy?appKey=com.lorsaria.savespacememorycleaner", get.getPath());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertTrue(post.getBody().readUtf8().contains("\"isAgree\":true"));
    }

    @Test
    public void refusingConsentStoresTheRefusal() throws Exception {
        SettingActivity activity = consentAnswered(
                TestApp.json("{\"title\":\"Ads\",\"message\":\"Agree?\"}"), TestApp.json("{\"success\":true}"));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Consent is stored as given first, so the wait below passes only once the refusal
        // overwrites it with false.
        AppPref.getInstance(activity).setValue("ADS_CONSENT_SET_KEY", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        TestApp.waitFor(() -> !AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", true));
        assertFalse(activity.findViewById(R.id.rlAds).isShown());
    }

    @Test
    public void aFailedConsentRequestStoresNothing() throws Exception {
        SettingActivity activity = consentAnswered(new MockResponse().setResponseCode(500), TestApp.json("{\"success\":true}"));
        // A 500 on the GET shows a toast. The request count of 1 shows no answer was posted, and
        // consent stays unset.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not reach the consent server", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
        assertFalse(AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false));
    }
}
