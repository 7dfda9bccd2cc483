/*
 * Shows a storage summary screen for device storage. On creation it shows a loader and starts a
 * background task that asks MediaStatsLoader for per-category media sizes and sums the APK file
 * sizes of installed packages. Back on the main thread it reads total and free space with StatFs
 * and fills size texts, six animated category bars and a segmented capacity chart. The fields
 * mediaStats, installedAppsBytes, totalBytes and availableBytes carry the task's results to the
 * view code; totalBytes stays 0 until the first task finishes. Category cards open DetailActivity
 * or ApplicationActivity, and onResume reloads everything when the "data_deleted" preference is
 * set.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import app.binding.ActivityFileManagerBinding;
import app.lib.base.interfaces.ActionListener;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.DialogHelper;
import app.utils.FormatUtils;
import app.common.core.utils.MediaStatsLoader;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.AllMediaStoreModel;
import com.lorsaria.savespacememorycleaner.utils.views.ProgressSegment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseActivity implements ActionListener {

    AppPref prefs;
    /**
     * Sum of APK file lengths in bytes, written by loadInstalledAppsSize on the background thread
     * and read by the view code on the main thread.
     */
    long installedAppsBytes = 0L;
    /**
     * External storage root, captured when the activity instance is built; onPostExecute passes it
     * to StatFs for the capacity figures.
     */
    String storagePath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Byte counts kept as double because StatFs products are computed in double; totalBytes is
     * only set in onPostExecute, so it is 0 before the first load finishes.
     */
    double totalBytes, availableBytes, reservedBytes, additionalTotalBytes = 0;
    /**
     * Latest load task; onBackPressed cancels it, and onResume replaces it when it starts a
     * reload.
     */
    AsyncTask loadTask;
    /**
     * Scratch reference that updateStorageChart reuses while building each chart segment.
     */
    private ProgressSegment currentSegment;
    private ActivityFileManagerBinding binding;
    private ArrayList<ProgressSegment> segments;
    /**
     * Starts at all zeros so updateStorageViews can render before any scan has finished.
     */
    private AllMediaStoreModel mediaStats = new AllMediaStoreModel(0, 0, 0, 0, 0);

    /**
     * Supplies this activity as its own ActionListener, so onComplete is delivered here.
     */
    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    private void setupAds() {
        ActivityUiHelper.loadAdView(binding.adsLayout.adContainer, this);
    }

    /**
     * Runs on the background thread; replaces mediaStats with the loader's figures for the
     * "internal" storage type.
     */
    private void scanStorage(File root) {

        String storageType = "internal";
        String storagePath = "";

        MediaStatsLoader loader = new MediaStatsLoader(this);
        mediaStats = loader.queryMediaStats(this, storageType, storagePath);
    }

    /**
     * Multiplies by 1024 twice in int arithmetic; the largest argument used here, 512, gives
     * 536870912, which fits in an int.
     */
    private double mbToBytes(int m) {
        return m * 1024 * 1024;
    }

    // Rounds the storage size up to the next common capacity (8 to 512 GB), returned in KB
    private double roundToBucket(double bytes) {
        // Example: a 60 GiB device gives kb = 62914560, which falls between 32 and 64 times
        // 1048576, so the method returns 67108864 KB, and the caller multiplies that by 1024 to
        // get 64 GiB.
        double kb = bytes / 1024;
        if (kb > mbToBytes(8) && kb < mbToBytes(16)) {
            return mbToBytes(16);
        } else if (kb < mbToBytes(8)) {
            return mbToBytes(8);
        } else if (kb > mbToBytes(16) && kb < mbToBytes(32)) {
            return mbToBytes(32);
        } else if (kb > mbToBytes(32) && kb < mbToBytes(64)) {
            return mbToBytes(64);
        } else if (kb > mbToBytes(64) && kb < mbToBytes(128)) {
            return mbToBytes(128);
        } else if (kb > mbToBytes(128) && kb < mbToBytes(256)) {
            return mbToBytes(256);
        } else if (kb > mbToBytes(256) && kb < mbToBytes(512)) {
            return mbToBytes(512);
        } else {
            // A size exactly on a bucket boundary, or above 512 GB, comes back unchanged in KB.
            return kb;
        }
    }

    /**
     * Converts an already scaled size into a 0–100 bar value relative to totalBytes; it returns 0
     * while totalBytes is still 0, that is, before the first load completes.
     */
    private int barPercent(long mediaBytes) {

        if (totalBytes == 0) return 0;

        // Long divided by double gives a double, which the cast truncates; for example, a scaled
        // 20 GiB against 64 GiB gives 31.25, which becomes 31.
        int percent = (int) ((100L * mediaBytes) / totalBytes);
        // A result of 0 is raised to 1, so every bar shows at least a sliver, including categories
        // with no bytes.
        return percent == 0 ? 1 : percent;
    }

    /**
     * Reads binding, which createContentView must already have assigned; prefs is set here so that
     * onResume, which runs after onCreate, can read it.
     */
    private void init() {

        setupAds();

        prefs = AppPref.getInstance(this);
        setUpToolbar();

        // The loader stays visible until onPostExecute swaps it for the main layout.
        binding.loader.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

        loadTask = new StorageLoadTask().execute();

        setClickListeners();
    }

    private void updateStorageChart() {
        // Bytes that can be attributed to a known category: the five media types plus installed
        // APKs.
        long usedInternalBytes = mediaStats.getApk() + mediaStats.getImages() + mediaStats.getVideos() + mediaStats.getDocuments() + mediaStats.getAudios() + installedAppsBytes;

        // roundToBucket returns KB, so multiplying by 1024 yields the rounded capacity in bytes.
        double totalBytesToCheck = roundToBucket(totalBytes) * 1024;

        // Despite its name, this holds used bytes (rounded capacity minus free space). For
        // example, 64 GiB capacity with 20 GiB free gives 44 GiB used and "68% used".
        double availableBytesToCheck = totalBytesToCheck - availableBytes;

        binding.totalSizeText.setText(FormatUtils.formatSize(totalBytesToCheck));
        binding.usedSizeText.setText(FormatUtils.formatSize(availableBytesToCheck));
        binding.percentText.setText((int) ((availableBytesToCheck * 100) / totalBytesToCheck) + "% used");

        // The texts above are still written when totalBytes is 0, which shows an 8 GB bucket, but
        // no segments are built.
        if (totalBytes == 0) return;

        segments = new ArrayList<>();

        // Sizes are counted in units of 100 MB
        float totalSegments = (float) (totalBytesToCheck / (100 * 1024 * 1024));
        // Integer division happens before the float conversion, so each category is truncated to
        // whole 100 MB units; for example, 250 MB of images counts as 2 units.
        float imageSegments = (mediaStats.getImages() / (100 * 1024 * 1024));
        float videoSegments = (mediaStats.getVideos() / (100 * 1024 * 1024));
        float docsSegments = mediaStats.getDocuments() / (100 * 1024 * 1024);
        float audioSegments = mediaStats.getAudios() / (100 * 1024 * 1024);
        float apkSegments = mediaStats.getApk() / (100 * 1024 * 1024);
        float installAppSegments = installedAppsBytes / (100 * 1024 * 1024);
        // Used space not covered by any category, computed in double so it keeps fractions of a
        // unit.
        float otherUsedSegments = (float) ((availableBytesToCheck - usedInternalBytes) / (100 * 1024 * 1024));
        // Capacity units minus the six category units.
        float remainingSegments = totalSegments - (imageSegments + videoSegments + docsSegments + audioSegments + apkSegments + installAppSegments);

        // Each segment's percent is its unit count divided by totalSegments, times 100. For
        // example, 2 units out of 655.36 (64 GiB) gives about 0.31.
        currentSegment = new ProgressSegment();
        currentSegment.percent = (imageSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progresphoto;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (videoSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progresvideo;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (audioSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progresaudio;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (docsSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progresdoc;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (installAppSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progresinstallapp;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (apkSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.progressscanApk;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (otherUsedSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.gray;
        segments.add(currentSegment);

        currentSegment = new ProgressSegment();
        currentSegment.percent = (remainingSegments / totalSegments) * 100;
        currentSegment.colorRes = R.color.main_card_color;
        segments.add(currentSegment);

        // Segments are handed over in a fixed order, and invalidate requests a redraw with them.
        binding.customProgressBar.setSegments(segments);
        binding.customProgressBar.invalidate();
    }

    private void openUsageSettings(View view) {
        // NO_HISTORY keeps the settings screen out of the back stack; request code 12 is what
        // onActivityResult checks for.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityForResult(intent, 12);
    }

    private void openApplications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasUsageAccess(this)) {
                // From Android O on, the applications screen needs usage access; without it, a
                // dialog offers to open the usage access settings.
                DialogHelper.showUsageAccessDialog(this, this::openUsageSettings);
            } else {
                openApplicationActivity(1);
            }
        } else {
            openApplicationActivity(1);
        }
    }

    /**
     * The code goes to ApplicationActivity as the "REQCODE" extra: 1 for installed apps, 2 for the
     * APK card. startActivity is used, so no result comes back here.
     */
    private void openApplicationActivity(int requestCode) {
        Intent intent = new Intent(this, ApplicationActivity.class);
        intent.putExtra("REQCODE", requestCode);
        startActivity(intent);
        ActivityUiHelper.applyTransition(this);
    }

    /**
     * The "REQCODE" extra selects the category: 1 photos, 2 videos, 3 audio, 4 documents.
     */
    private void openDetailActivity(int requestCode) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("REQCODE", requestCode);
        startActivity(intent);
        ActivityUiHelper.applyTransition(this);
    }

    /**
     * Every listener routes to onViewClicked, which dispatches on the view id.
     */
    private void setClickListeners() {
        binding.toolbarLayout.backButton.setOnClickListener(this::onViewClicked);
        binding.photoCard.setOnClickListener(this::onViewClicked);
        binding.videoCard.setOnClickListener(this::onViewClicked);
        binding.audioCard.setOnClickListener(this::onViewClicked);
        binding.docsCard.setOnClickListener(this::onViewClicked);
        binding.applicationCard.setOnClickListener(this::onViewClicked);
        binding.apkCard.setOnClickListener(this::onViewClicked);
    }

    private void setUpToolbar() {
        binding.toolbarLayout.titleText.setText(getString(R.string.save_space));
        binding.toolbarLayout.backButton.setVisibility(View.VISIBLE);
        binding.toolbarLayout.backButton.setImageResource(R.drawable.ic_back);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public double getAvailableBytes(String path) {
        File file = new File(path);
        if (!file.exists()) return 0;
        StatFs statFs = new StatFs(path);
        // Blocks available to apps times block size; it returns 0 when the path does not exist.
        return (double) statFs.getAvailableBlocksLong() * (double) statFs.getBlockSizeLong();
    }

    /**
     * Blocking PackageManager and file calls, so it is run from doInBackground; the sum is reset
     * first so a reload does not add to the old total.
     */
    public void loadInstalledAppsSize() {
        installedAppsBytes = 0;
        final PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApplicationInfo> userPackages = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            if ((packages.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackages.add(packages.get(i));
            }
        }


        // Sums every entry of the full getInstalledApplications list; each entry contributes the
        // length of its publicSourceDir APK file, and File.length gives 0 for a file it cannot
        // read.
        for (ApplicationInfo packageInfo : packages) {
            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since the listing: nothing left to count.
                e.printStackTrace();
                continue;
            }
            long apkLength = new File(info.applicationInfo.publicSourceDir).length();
            installedAppsBytes += apkLength;
        }
    }

    /**
     * Block count times block size gives the raw capacity in bytes, before roundToBucket rounds it
     * up.
     */
    public double getTotalBytes(String path) {
        StatFs statFs = new StatFs(path);

        return (double) statFs.getBlockCountLong() * (double) statFs.getBlockSizeLong();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasUsageAccess(Context ctx) {
        // Below Lollipop, access is reported as missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), ctx.getPackageName());
        // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission check; any other mode except
        // MODE_ALLOWED means no access.
        return mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT && ctx.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
    }

    public void animateProgress(ProgressBar progressBar, int target) {
        // Counts up from 0 to target over 2000 ms; callers set the bar maximum to 100 first, so
        // target is a percent.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code passed by openUsageSettings; the result code is not used, because
        // access is read again from AppOpsManager.
        if (requestCode == 12) {
            // Check again after returning from the usage access settings
            if (hasUsageAccess(this)) {
                // Access granted: open the applications screen
                Intent intent = new Intent(this, ApplicationActivity.class);
                intent.putExtra("REQCODE", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // cancel(true) stops onPostExecute from running for that task; otherwise onPostExecute
        // would touch views of a closing screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        ActivityUiHelper.applyTransition(FileManagerActivity.this);
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        // Callback from ActionListener; reloads the banner ad.
        setupAds();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // init runs after super.onCreate, so binding is available to it.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the flag is set, stats are zeroed, the flag is cleared and a fresh load runs. This
        // load does not show the loader again, and it redraws through onPostExecute.
        if (prefs.getValue("data_deleted", false)) {
            mediaStats = new AllMediaStoreModel(0, 0, 0, 0, 0);
            prefs.setValue("data_deleted", false);
            loadTask = new StorageLoadTask().execute();
        } else {
            // On the first resume after onCreate, this draws with zeroed stats and totalBytes 0:
            // bars animate to 0 and the chart only sets its texts.
            updateStorageViews();
        }
    }

    @Override
    protected View createContentView() {
        // Assigns binding; every other method that touches views depends on this having run.
        binding = ActivityFileManagerBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    public void onViewClicked(View view) {
        // Ids that match no case are ignored.
        switch (view.getId()) {
            case R.id.ivEnd:
                onBackPressed();
                break;

            case R.id.cvPhoto:
                openDetailActivity(1);
                break;
            case R.id.cvApplication:
                openApplications();
                break;
            case R.id.cvVideo:
                openDetailActivity(2);
                break;
            case R.id.cvAudio:
                openDetailActivity(3);
                break;
            case R.id.cvDocs:
                openDetailActivity(4);
                break;
            case R.id.cvApk:
                openApplicationActivity(2);
                break;

        }
    }


    @SuppressLint("SetTextI18n")
    public void updateStorageViews() {
        binding.photoSizeText.setText(FormatUtils.formatSize(mediaStats.getImages()));

        binding.videoSizeText.setText(FormatUtils.formatSize(mediaStats.getVideos()));

        binding.audioSizeText.setText(FormatUtils.formatSize(mediaStats.getAudios()));

        binding.docsSizeText.setText(FormatUtils.formatSize(mediaStats.getDocuments()));

        binding.apkSizeText.setText(FormatUtils.formatSize(mediaStats.getApk()));

        binding.applicationSizeText.setText(FormatUtils.formatSize(installedAppsBytes));

        // barPercent yields values from 0 to 100, so every bar uses 100 as its maximum.
        binding.photosProgress.setMax(100);
        binding.videoProgress.setMax(100);
        binding.audioProgress.setMax(100);
        binding.docsProgress.setMax(100);
        binding.applicationProgress.setMax(100);
        binding.apkProgress.setMax(100);

        // Each bar target is barPercent(scaleToBar(size)), so bar lengths are not proportional to
        // the raw sizes.
        animateProgress(binding.photosProgress, barPercent(scaleToBar(mediaStats.getImages())));
        animateProgress(binding.videoProgress, barPercent(scaleToBar(mediaStats.getVideos())));
        animateProgress(binding.audioProgress, barPercent(scaleToBar(mediaStats.getAudios())));
        animateProgress(binding.docsProgress, barPercent(scaleToBar(mediaStats.getDocuments())));
        animateProgress(binding.apkProgress, barPercent(scaleToBar(mediaStats.getApk())));
        animateProgress(binding.applicationProgress, barPercent(scaleToBar(installedAppsBytes)));

        // The chart is redrawn last, after the category bars.
        updateStorageChart();
    }

    // Stretches small sizes and compresses large ones around half of the total storage
    public long scaleToBar(long mediaBytes) {
        // Half of the unrounded capacity is the pivot. For example, with 64 GiB total the pivot is
        // 32 GiB: 10 GiB doubles to 20 GiB, which gives a 31% bar.
        long maxVisUsed = (long) (totalBytes / 2);
        long value;
        if (mediaBytes <= maxVisUsed) {
            long doubledSize = mediaBytes * 2;
            if (doubledSize < maxVisUsed) return doubledSize;
            // Doubled sizes past the pivot are halved beyond it. For example, 20 GiB doubles to
            // 40, giving (40 - 32) / 2 + 32 = 36 GiB, a 56% bar.
            value = (doubledSize - maxVisUsed) / 2;
        } else {
            // Sizes above the pivot keep half of their excess. For example, 48 GiB gives (48 - 32)
            // / 2 + 32 = 40 GiB, a 62% bar.
            value = (mediaBytes - maxVisUsed) / 2;
        }
        value += maxVisUsed;
        return value;
    }

    public class StorageLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            scanStorage(Environment.getExternalStorageDirectory());
            loadInstalledAppsSize();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Skips view updates when the activity is closing.
            if (isFinishing()) return;
            // Capacity is adjusted by additionalTotalBytes, and free space by reservedBytes,
            // before any drawing uses them.
            totalBytes = getTotalBytes(storagePath) + additionalTotalBytes;
            availableBytes = getAvailableBytes(storagePath) + reservedBytes;
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.loader.setVisibility(View.GONE);
            updateStorageViews();
        }
    }
}
