/*
 * Shows a license page bundled in the app assets inside a WebView, with a close icon in the
 * toolbar. onCreate calls init, which sets the title, gives the WebView 20-pixel side margins,
 * colors the status bar on API 21 and above, and then loads the page whose path is built from
 * folder and separator. The close icon runs the normal back handling.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.lib.base.interfaces.ActionListener;

import com.common.module.databinding.CommanActivityWebviewAllBinding;
import com.lorsaria.savespacememorycleaner.R;

public class LicenseDetailActivity extends BaseActivity {

    private CommanActivityWebviewAllBinding binding;

    String folder = "license";
    String separator = "/";

    @Override
    protected ActionListener getPresenter() {
        return null;
    }

    @Override
    protected View createContentView() {
        binding = CommanActivityWebviewAllBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setUpToolbar();
        binding.ivEnd.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.wvAll.getLayoutParams();
        // setMargins takes pixels, so the margin size varies with screen density.
        layoutParams.setMargins(20, 0, 20, 0);
        binding.wvAll.setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        loadUrl();

        binding.ivEnd.setOnClickListener(this::onBackClicked);
    }

    private void loadUrl() {
        // Passing true also clears disk-cached files, so the page is reloaded from the asset each
        // time.
        binding.wvAll.clearCache(true);
        binding.wvAll.getSettings().setBuiltInZoomControls(true);
        binding.wvAll.setInitialScale(2);
        binding.wvAll.getSettings().setLoadWithOverviewMode(true);
        binding.wvAll.getSettings().setUseWideViewPort(true);
        binding.wvAll.loadUrl("file:///android_asset" + separator + folder + separator + "license.html");
    }

    private void setUpToolbar() {
        binding.tvToolbarTitle.setText(getString(R.string.license_credits));
    }

    private void onBackClicked(View v) {
        onBackPressed();

    }

}
