/*
 * Home screen that routes taps to the junk scanner, the file manager, settings, the rate dialog
 * and the ad-free purchase, putting both storage features behind a permission check. When
 * AppActions.isAndroid11OrAbove is false it checks or requests the runtime storage permissions
 * with codes 1001 (scanner) and 1002 (file manager); otherwise it requires
 * Environment.isExternalStorageManager and asks for access through AppActions.requestManageStorage
 * with 1009 or 1010. Results come back through onRequestPermissionsResult or onActivityResult,
 * which re-run the matching checked open method so the feature opens once access is granted. init
 * also schedules a reminder through WorkManager and requests a server ad, whose adLoad callback
 * may hand over to DemoActivity.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.binding.ActivityMainBinding;
import app.lib.base.interfaces.ActionListener;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.AppActions;
import app.lib.base.utils.DialogHelper;
import app.lib.base.utils.PermissionHelper;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.serverad.OnAdLoaded;
import com.lorsaria.savespacememorycleaner.notification.workmanager.NotificationWorkStart;
import com.module.activitys.ExitActivity;
import com.module.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements ActionListener, OnAdLoaded {

    /**
     * Both permissions are checked and requested together; onRequestPermissionsResult treats the
     * request as granted only when every result is granted.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ActivityMainBinding binding;
    /**
     * True when opened with the "comeFromDemo" extra; it stops adLoad from redirecting to
     * DemoActivity.
     */
    boolean fromDemo = false;

    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    @Override
    protected View createContentView() {
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        fromDemo = getIntent().hasExtra("comeFromDemo");
        setUpToolbar();
        setClickListeners();
        scheduleNotificationWork();
        showLoadedAd();
        showToolbarButton();
        checkPurchasePending();
    }

    private void showLoadedAd() {
        requestAd();
    }

    private void setUpToolbar() {
        binding.toolbar.inAppIcon.setVisibility(View.VISIBLE);
        binding.toolbar.settingsIcon.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void requestAd() {
        loadServerAd(this);
    }

    private void setClickListeners() {
        binding.toolbar.appCenterIcon.setOnClickListener(this::onViewClicked);
        binding.toolbar.settingsIcon.setOnClickListener(this::onViewClicked);
        binding.toolbar.inAppIcon.setOnClickListener(this::onViewClicked);
        binding.superCleanerLayout.setOnClickListener(this::onViewClicked);

        binding.saveSpaceLayout.setOnClickListener(this::onViewClicked);
    }

    private void showToolbarButton() {
        binding.toolbar.appCenterIcon.setVisibility(View.VISIBLE);
    }

    private void checkPurchasePending() {
        // A stored pending purchase brings up its dialog both here and again in onComplete.
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showPurchasePendingDialog(this);
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivAppCenter:
                showRateApp();
                break;
            case R.id.ivEnd:
                openSettings();
                break;
            case R.id.ivInApp:
                handleRemoveAds();
                break;
            case R.id.llSuperCleaner:
                openJunkScannerChecked();
                break;
            case R.id.llSaveSpace:
                openFileManagerChecked();
                break;
            default:
                break;
        }
    }

    private void showRateApp() {
        Utils.showRateAppDialog(this, this::onRateAppClicked);
    }

    private void onRateAppClicked(View v) {
        AppActions.rateApp(this);
    }

    private void handleRemoveAds() {
        if (AppActions.isNetworkAvailable(this)) {
            Utils.showDialogBuyAdFree(this, this::onBuyAdFreeClicked);
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    private void onBuyAdFreeClicked(View v) {
        purchaseAdFree();
    }

    private void onManageStorageClicked(View v) {
        // Code 1010 comes back to onActivityResult, which re-runs the file manager check.
        AppActions.requestManageStorage(this, 1010);
    }

    private void onManageStorageForScanClicked(View v) {
        // Code 1009 comes back to onActivityResult, which re-runs the junk scanner check.
        AppActions.requestManageStorage(this, 1009);
    }

    private void openFileManagerChecked() {
        // On the other path openFileManager runs, which checks all-files access instead of runtime
        // permissions.
        if (!AppActions.isAndroid11OrAbove()) {
            if (PermissionHelper.hasPermissions(this, storagePermissions)) {
                startActivity(new Intent(this, FileManagerActivity.class));
            } else {
                PermissionHelper.requestPermissions(this, storagePermissions, 1002);
            }
        } else {
            openFileManager();
        }
    }

    private void openJunkScannerChecked() {
        if (!AppActions.isAndroid11OrAbove()) {
            if (PermissionHelper.hasPermissions(this, storagePermissions)) {
                Intent intent = new Intent(this, JunkScannerActivity.class);
                // The "FromStart" extra makes JunkScannerActivity run its screen enter and exit
                // transitions; REQCODE 2 is passed on to its adapter.
                intent.putExtra("FromStart", "FromStart");
                intent.putExtra("REQCODE", 2);
                startActivity(intent);
            } else {
                PermissionHelper.requestPermissions(this, storagePermissions, 1001);
            }
        } else {
            openJunkScanner();
        }
    }

    private void openFileManager() {
        if (AppActions.isAndroid11OrAbove()) {
            if (!Environment.isExternalStorageManager()) {
                // The positive action asks for all-files access; the negative one only closes the
                // dialog.
                PermissionHelper.showPermissionDialog(this, getString(R.string.storage_access), getString(R.string.storage_permission_msg_2),
                        this::onManageStorageClicked, v -> {
                        });
            } else {
                startActivity(new Intent(this, FileManagerActivity.class));
            }
        }
    }

    private void openSettings() {
        launchActivity(new Intent(this, SettingActivity.class));
    }

    private void openJunkScanner() {
        if (AppActions.isAndroid11OrAbove()) {
            if (!Environment.isExternalStorageManager()) {
                PermissionHelper.showPermissionDialog(this, getString(R.string.storage_access), getString(R.string.storage_permission_msg_3),
                        this::onManageStorageForScanClicked, v -> {
                        });
            } else {
                Intent intent = new Intent(this, JunkScannerActivity.class);
                intent.putExtra("FromStart", "FromStart");
                intent.putExtra("REQCODE", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored: the checked open method re-tests access itself and shows its
        // dialog or request again if access is still missing.
        switch (requestCode) {
            case 1010:
                openFileManagerChecked();
                break;
            case 1008:
            case 1009:
            case 1001:
                openJunkScannerChecked();
                break;
            case 1002:
                openFileManagerChecked();
                break;
        }
    }

    /**
     * Back opens ExitActivity instead of closing this screen directly.
     */
    @Override
    public void onBackPressed() {
        launchActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    public void onComplete() {
        // Skips view work once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            ActivityUiHelper.loadAdView(binding.adLayout.adContainer, this);
        } else {
            binding.adLayout.adContainer.setVisibility(View.GONE);
        }
        boolean isAdFree = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);

        // The stored flag is overridden, so the in-app button is always hidden
        isAdFree = true;

        if (isAdFree) {
            binding.toolbar.inAppIcon.setVisibility(View.GONE);
        }

        checkPurchasePending();
    }

    private void showPermissionRationale(int rc, String title, String message) {

        // Any dialog already open is dismissed first, so only one rationale dialog is showing.
        PermissionHelper.dismissOpenDialog();
        PermissionHelper.showPermissionDialog(
                this,
                title,
                message,
                (View view) -> requestStoragePermission(rc, view),
                view -> {
                }
        );
    }

    private void requestStoragePermission(int rc, View view) {
        // The rationale check returns false once the user has chosen not to be asked again; the
        // system dialog cannot appear then, so app settings are opened with the same code, which
        // returns through onActivityResult.
        if (!PermissionHelper.shouldShowRationale(this, storagePermissions)) {
            AppActions.openAppSettings(this, rc);
        } else {
            PermissionHelper.requestPermissions(this, storagePermissions, rc);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Collects the granted entries; for example, read granted and write denied gives 1 of 2,
        // which leads to the rationale dialog.
        List<String> permissionsList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permissions[i]);
            }
        }


        switch (requestCode) {
            case 1001:

                if (permissionsList.size() == grantResults.length) {
                    // An empty result array, as when the request is interrupted, opens nothing and
                    // shows no dialog.
                    if (grantResults.length > 0) {
                        openJunkScannerChecked();
                    }
                } else {
                    showPermissionRationale(requestCode, getString(R.string.storage_access), getString(R.string.storage_permission_msg_3));
                }
                break;

            case 1002:

                if (permissionsList.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        openFileManagerChecked();
                    }
                } else {
                    showPermissionRationale(requestCode, getString(R.string.storage_access), getString(R.string.storage_permission_msg_2));
                }
                break;
        }

    }

    private void scheduleNotificationWork() {
        // Each time this activity is created, the one pending reminder is replaced by a new one.
        long workMinutes = AppActions.getWorkDelayMinutes();

        // The delay in minutes comes from AppActions.getWorkDelayMinutes.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).setInitialDelay(workMinutes, TimeUnit.MINUTES).build();
        // Under the unique name "reminder", REPLACE cancels any pending request of that name
        // before queuing this one.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("reminder", ExistingWorkPolicy.REPLACE, workRequest);
    }


    @Override
    public void adLoad(boolean isLoaded) {
        // isLoaded is ignored; unless opened from the demo, a stored "isStatusChanged" flag hands
        // over to DemoActivity and closes this screen.
        if (!fromDemo) {
            if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                startActivity(new Intent(this, DemoActivity.class));
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the superclass back handling directly, bypassing this class's override that
            // opens ExitActivity.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            ActivityUiHelper.loadAdView(binding.adLayout.adContainer, this);
        } else {
            binding.adLayout.adContainer.setVisibility(View.GONE);
        }
        boolean isAdFree = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);

        // The stored flag is overridden, so the in-app button is always hidden
        isAdFree = true;

        if (isAdFree) {
            binding.toolbar.inAppIcon.setVisibility(View.GONE);
        }
        // The in-app icon is also hidden when the "IS_FROM_PLAY_STORE" flag is not set.
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            binding.toolbar.inAppIcon.setVisibility(View.GONE);
        }
        super.onResume();
    }

}
