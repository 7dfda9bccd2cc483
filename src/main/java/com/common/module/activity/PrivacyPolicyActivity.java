/*
 * Shows a web page, whose address comes from the launching intent's "url" string extra, under a
 * toolbar titled with the privacy policy string. onCreate sets the layout, and init then looks up
 * the views, makes the end icon visible and wires it to back navigation, colours the status bar,
 * gives the web view side margins and loads the page. The views only exist after setContentView,
 * so init must follow it.
 */
package com.common.module.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.common.module.R;

@SuppressLint("SetJavaScriptEnabled")
public class PrivacyPolicyActivity extends AppCompatActivity {

    AppCompatTextView tvToolbarTitle;
    Toolbar tbMain;
    WebView wvAll;
    AppCompatImageView ivEnd;

    /**
     * Sends the end icon's click to the activity's normal back handling, so tapping the icon acts
     * like the system back button.
     */
    private void onBackClick( View v) {
        onBackPressed();
    }

    /**
     * Relies on setContentView having run: before that, findViewById returns null and
     * ivEnd.setVisibility would throw.
     */
    private void init() {
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tbMain = findViewById(R.id.tbMain);
        wvAll = findViewById(R.id.wvAll);
        ivEnd = findViewById(R.id.ivEnd);
        ivEnd.setVisibility(View.VISIBLE);

        setUpToolbar();

        ivEnd.setOnClickListener(view -> {
            onBackClick(view);
        });

        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // The cast only works if the web view's parent gives it margin-capable layout params.
        // setMargins takes pixels, so the 20 is not scaled by screen density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        layoutParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(layoutParams);
        loadUrl();
    }

    private void loadUrl() {
        if (getIntent() == null){
            finish();
        }

        // Passing true also deletes the cached disk files, so the page is fetched again.
        wvAll.clearCache(true);
        wvAll.getSettings().setJavaScriptEnabled(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        // A 1 percent initial scale, together with overview mode and a wide viewport, starts the
        // page zoomed out to the screen width, and the built-in controls let the user zoom in.
        wvAll.setInitialScale(1);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        wvAll.loadUrl(getIntent().getStringExtra("url"));
    }

    private void setUpToolbar() {
        tvToolbarTitle.setText(getString(R.string.privacy_policy));
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comman_activity_webview_all);
        init();
        setUpToolbar();
        loadUrl();
    }
}
