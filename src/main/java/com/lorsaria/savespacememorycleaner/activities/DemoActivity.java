package com.lorsaria.savespacememorycleaner.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ActivityDemoBinding;

import app.lib.base.interfaces.ActionListener;
import app.utils.FormatUtils;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.lorsaria.savespacememorycleaner.R;
import com.google.gson.Gson;

/**
 * Demo activity that shows a change status message.
 * 
 * <p>This activity displays:
 * <ul>
 *   <li>App logo from ad data</li>
 *   <li>Description text</li>
 *   <li>Navigation button with optional URL</li>
 *   <li>Skip button to continue to main app</li>
 * </ul>
 * 
 * <p>User can skip to continue to main app or open the provided URL.
 */
public class DemoActivity extends BaseActivity {

	private ActivityDemoBinding binding;
	AdDataResponse adData;

	/**
	 * Opens a URL in browser.
	 * 
	 * @param url URL to open
	 */
	private void openUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// Exceptions are dropped, e.g. when no installed app can handle the URL; the
				// screen stays as it is.
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Opens the main activity and ends this activity.
	 */
	private void openMainActivity() {
		Intent intent = new Intent(DemoActivity.this, MainActivity.class);
		intent.putExtra("comeFromDemo", true);
		startActivity(intent);
		// Finishing here keeps back on MainActivity from returning to this screen.
		finish();
	}

	@Override
	protected View createContentView() {
		binding = ActivityDemoBinding.inflate(LayoutInflater.from(this));
		return binding.getRoot();
	}

	/**
	 * Initializes the activity with data from saved ad data.
	 * <p>Loads logo, description, and button text from ad data.
	 */
	private void init() {
		String jsonString = FormatUtils.readAdData(this);

		// Reads the stored ad data; ChangeStatus may be missing, and then the view keeps its
		// layout defaults.
		adData = new Gson().fromJson(jsonString, AdDataResponse.class);
		ChangeStatus changeStatus = adData.getChangeStatus();
		if (changeStatus != null) {

			try {
				Glide.with(this).load(changeStatus.getAppLogo()).into(binding.ivLogo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			binding.tvDescription.setText(changeStatus.getDescription());
			// A button text of the form "Name##Go" fills two views: tvName gets "Name" and
			// tvNavigate gets "Go". Any other count of parts goes whole to tvNavigate.
			if (changeStatus.getButtonText().split("##").length == 2) {
				String[] splitBtnTxt = changeStatus.getButtonText().split("##");
				binding.tvName.setText(splitBtnTxt[0]);
				binding.tvNavigate.setText(splitBtnTxt[1]);
			}
			else {
				binding.tvNavigate.setText(changeStatus.getButtonText());
			}
		}

		binding.tvNavigate.setOnClickListener(this::onViewClicked);
		binding.tvSkip.setOnClickListener(this::onViewClicked);

	}

	@Override
	public void onBackPressed() {
		// Closes this activity and any below it with the same affinity, instead of going back to a
		// previous screen.
		finishAffinity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Handles click events for navigation and skip buttons.
	 * 
	 * @param view the clicked view
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvNavigate:
				// Open URL if change status is available
				if (adData.getChangeStatus() != null) {
					openUrl(adData.getChangeStatus().getPlayStoreUrl());
				}
				break;
			case R.id.tvSkip:
				openMainActivity();
				break;
		}
	}

	@Override
	protected ActionListener getPresenter() {
		return null;
	}
}
