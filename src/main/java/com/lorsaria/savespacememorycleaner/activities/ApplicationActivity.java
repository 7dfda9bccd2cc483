package com.lorsaria.savespacememorycleaner.activities;

import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityApplicationBinding;
import app.lib.base.interfaces.ActionListener;
import app.ui.adapters.AppListAdapter;
import app.ui.adapters.ScanApkAdapter;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.AppActions;
import app.lib.base.utils.ConsentHolder;
import app.lib.base.utils.DialogHelper;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.AppListModel;
import com.lorsaria.savespacememorycleaner.datalayers.models.ScanApkModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Activity that manages app data and APK files.
 *
 * <p>This activity provides functionality to:
 * <ul>
 *   <li>View installed apps with their storage usage (cache, data, external, code)</li>
 *   <li>Scan and display APK files on the device</li>
 *   <li>Sort apps by size, cache, external data, or code size</li>
 *   <li>Search apps by name</li>
 *   <li>Select and delete multiple APK files</li>
 * </ul>
 *
 * <p>The activity supports two modes of operation based on the REQCODE extra:
 * <ul>
 *   <li>REQCODE = 1: Display installed apps with storage breakdown</li>
 *   <li>Default: Scan and display APK files found on device</li>
 * </ul>
 *
 * <p>Uses {@link ActivityApplicationBinding} for view binding and provides
 * AsyncTask-based background operations for file scanning and app loading.
 *
 */
public class ApplicationActivity extends BaseActivity implements ActionListener {

    /**
     * Created in onCreate through createContentView; every view access below goes through it.
     */
    private ActivityApplicationBinding binding;

    ArrayList<ScanApkModel> apkList = new ArrayList<>();
    ArrayList<AppListModel> appList = new ArrayList<>(); //app data

    ScanApkAdapter apkAdapter;
    AppListAdapter appAdapter;
    private AppListModel selectedApp;

    /** Size of app cache in bytes */
    long appCacheSize = 0;
    /** Size of app data in bytes */
    long appDataSize = 0;
    /** Size of app external data in bytes */
    long appExternalSize = 0;
    /** Size of app code in bytes */
    long appCodeSize = 0;
    /** Total size of app in bytes */
    long appTotalSize = 0;
    /** Request code from intent extras */
    int requestCode = 0;

    /** Flag to track if search filter was applied */
    boolean filterChanged;
    /** Shared preferences for app data */
    AppPref appPref;
    /** Flag to skip deselect all operation */
    boolean skipDeselectAll = false;
    /** Map of selected APK positions */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();
    /** List of selected APK files for deletion */
    private ArrayList<ScanApkModel> selectedApks = new ArrayList<>();
    /** AsyncTask for background operations */
    AsyncTask scanTask;

    @Override
    protected View createContentView() {
        binding = ActivityApplicationBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    /**
     * Sets up click listeners for all interactive views.
     * Registers this activity as the click listener for navigation and action buttons.
     */
    private void setClickListeners() {
        binding.backIcon.setOnClickListener(v -> onClick(v));
        binding.sortIcon.setOnClickListener(v -> onClick(v));
        binding.searchIcon.setOnClickListener(v -> onClick(v));
        binding.closeIcon.setOnClickListener(v -> onClick(v));
        binding.deleteIcon.setOnClickListener(v -> onClick(v));
    }

    /**
     * Initializes the installed apps list.
     * <p>If request code is 1, displays additional app data layout.
     * <p>Creates app adapter and RecyclerView to display apps with storage usage.
     * <p>Clicking an app shows a dialog that can open the app info settings.
     */
    private void initAppList() {
        try {
            if(requestCode==1){
                binding.applicationData2Layout.setVisibility(View.VISIBLE);
            }

            // Created only in installed-apps mode, after loading ends; until then it stays null,
            // and the search watcher checks for that.
            appAdapter = new AppListAdapter(appList, this) {
                @Override
                public void onItemClick(int position, AppListModel appListModel) {
                    // The dialog's action stores the app in selectedApp before opening settings,
                    // so onActivityResult can tell whether it was uninstalled there.
                    DialogHelper.showAppDialog(ApplicationActivity.this, appListModel.getAppName(), appListModel.getAppIcon(), v -> onAppClicked(appListModel, v));

                }

                private void onAppClicked(AppListModel obj, View v) {
                    selectedApp = obj;
                    openAppSettings(selectedApp);
                }

            };
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            try {
                binding.contentView.recyclerView.setLayoutManager(mLayoutManager);
                binding.contentView.recyclerView.setHasFixedSize(true);
                binding.contentView.recyclerView.setAdapter(appAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Initializes the activity and loads data based on the request code.
     * <p>Sets up ad view and click listeners.
     * <p>If REQCODE = 1: Loads installed apps using LoadAppsTask.
     * <p>Otherwise: Scans device for APK files using ScanApksTask.
     * <p>Sets up select all checkbox listener and search text watcher.
     */
    private void init() {
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.adView, this);

        setClickListeners();

        binding.contentView.progressBar.setVisibility(View.VISIBLE);

        // Read before either task starts, since it picks which task runs and which layout is
        // shown.
        requestCode = getIntent().getIntExtra("REQCODE", 0);
        if (requestCode == 1) {

            binding.applicationDataLayout.setVisibility(View.VISIBLE);
            binding.apkLayout.setVisibility(View.GONE);
            // scanTask holds whichever task runs, set before it starts: onBackPressed cancels it
            // and the background loops poll it for cancellation.
            LoadAppsTask loadAppsTask = new LoadAppsTask();
            scanTask= loadAppsTask;
            loadAppsTask.execute();
        } else {
            binding.applicationDataLayout.setVisibility(View.GONE);

            binding.apkLayout.setVisibility(View.VISIBLE);

            ScanApksTask scanApksTask = new ScanApksTask();
            scanTask=scanApksTask;
            scanApksTask.execute();
        }

        // Assigned after the task starts; it is read only when the user confirms a deletion.
        appPref = AppPref.getInstance(getApplicationContext());

        binding.selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering applies only to the installed-apps adapter; in APK mode appAdapter is
                // null and typing does nothing.
                if (appAdapter != null) {
                    appAdapter.getFilter().filter(s.toString());
                    filterChanged = true;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Clears all selected APKs and resets selection state.
     * Updates UI to hide delete button and uncheck select all.
     */
    private void clearSelection() {

        // Every selected model is reset so that rows drawn later don't show stale check marks.
        if (apkList.size() > 0) {

            for (ScanApkModel model : apkList) {
                if (model.isSelected()) {
                    model.setSelected(false);

                    apkAdapter.notifyDataSetChanged();
                }
            }
        }

        selectedPositions.clear();
        selectedApks.clear();
        binding.deleteIcon.setVisibility(View.GONE);
        // If this changes the box, its listener runs with whatever skipDeselectAll holds at that
        // moment.
        binding.selectAllCheckBox.setChecked(false);
    }


    /**
     * Fetches storage statistics for apps using StorageStatsManager (Android O+).
     * <p>Retrieves cache, data, and code sizes for each app in the installed apps list.
     * <p>Uses UUID from primary storage volume to query app statistics.
     * <p>Updates app models with calculated sizes and total size.
     * <p>Lookup failures are caught and logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void fetchStorageStats() {

        StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        UserHandle myUserHandle = Process.myUserHandle();

        UUID storageVolume = null;
        if (storageManager != null) {
            List<StorageVolume> volumes = storageManager.getStorageVolumes();
            if (volumes.size() > 0) {
                String uuid = volumes.get(0).getUuid();

                // A null UUID maps to StorageManager.UUID_DEFAULT.
                storageVolume = uuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuid);


                if (storageStatsManager != null) {
                    // One failed lookup leaves only that app at its initial zero sizes.
                    for (int i = 0; i < appList.size(); i++) {
                        try {


                            AppListModel appListModel = appList.get(i);

                            StorageStats storageStats = storageStatsManager.queryStatsForPackage(storageVolume, appListModel.getAppPackageName(), myUserHandle);
                            appListModel.setAppCacheSize(storageStats.getCacheBytes());

                            appListModel.setAppDataSize(storageStats.getDataBytes());

                            appListModel.setAppCodeSize(storageStats.getAppBytes());

                            appListModel.setAppsize(storageStats.getAppBytes() + storageStats.getCacheBytes() + storageStats.getDataBytes());


                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches package statistics for apps using legacy PackageManager method (below Android O).
     * <p>Uses reflection to call hidden getPackageSizeInfo method.
     * <p>Updates app models with cache, data, external, and code sizes.
     * <p>Total size is calculated from data and code size.
     */
    private void fetchLegacyStats() {
        for (int i = 0; i < appList.size(); i++) {
            PackageManager pm = getPackageManager();
            try {

                // The entry itself, not its index: showAppList may sort appList before the callback.
                AppListModel app = appList.get(i);
                Method getPackageSizeInfoMethod = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                // The reflected call returns before the sizes exist; onGetStatsCompleted fills
                // them in later, possibly after doInBackground has returned.
                getPackageSizeInfoMethod.invoke(pm, appList.get(i).getAppPackageName(),
                        new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                                app.setAppCacheSize(pStats.cacheSize + pStats.externalCacheSize);
                                app.setAppDataSize(pStats.dataSize);
                                app.setAppCodeSize(pStats.codeSize);
                                // The total here counts data and code only; cache and external
                                // sizes are kept in their own fields.
                                app.setAppsize(pStats.dataSize + pStats.codeSize);
                                app.setAppExternalsize(pStats.externalCodeSize + pStats.externalDataSize);

                            }

                        });

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Initializes the APK list display with RecyclerView.
     * <p>Creates and configures APK adapter to display scanned APK files.
     * <p>Handles selection changes and updates UI accordingly.
     * <p>Updates toolbar visibility based on selection count.
     */
    private void initApkList() {



        apkAdapter = new ScanApkAdapter(apkList, this) {
            @Override
            public void onApkSelectionChanged(int pos, boolean selected, ScanApkModel obj) {
                // The model is updated first so the all-selected check below sees the new state.
                apkList.get(pos).setSelected(selected);

                boolean all = true;
                for (ScanApkModel model : apkList) {
                    if (!model.isSelected)
                        all = false;
                }

                // Set before setChecked(all), so a select-all box that drops to unchecked because
                // one item was cleared does not clear every other item too. The box listener
                // resets the flag when it runs.
                skipDeselectAll = true;
                if (selected) {
                    selectedPositions.put(pos, true);
                    selectedApks.add(obj);
                } else {
                    selectedPositions.remove(pos);
                    selectedApks.remove(obj);

                }
                // When all items are now selected, this checks the box, and its listener rebuilds
                // both selection collections from the whole list.
                binding.selectAllCheckBox.setChecked(all);
                updateSelectionUi();
            }


        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.contentView.recyclerView.setLayoutManager(mLayoutManager);
        binding.contentView.recyclerView.setHasFixedSize(true);
        binding.contentView.recyclerView.setAdapter(apkAdapter);


    }

    /**
     * Deletes selected APK files and closes dialog.
     * <p>Sets data_deleted flag to true in shared preferences.
     * <p>Calls deleteApks to remove selected files.
     *
     * @param dialog dialog instance
     * @param view delete button view
     */
    private void deleteSelected(Dialog dialog, View view) {
        appPref.setValue("data_deleted", true);

        deleteApks(selectedApks);
        if (apkList.size() == 0)
            binding.contentView.emptyView.setVisibility(View.VISIBLE);
        dialog.cancel();
    }

    /**
     * Handles select all checkbox state changes.
     * <p>When checked: Selects all APK files in the list.
     * <p>When unchecked: Deselects all APK files, unless skipDeselectAll flag is set.
     * <p>Updates selected positions map and notifies adapter.
     *
     * @param buttonView checkbox button view
     * @param isChecked true if checkbox is checked, false otherwise
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking rebuilds both collections from the full list, so items selected earlier are not
        // added twice.
        if (isChecked) {
            skipDeselectAll = false;
            selectedApks.clear();
            selectedPositions.clear();
            for (ScanApkModel model : apkList) {

                int position = apkList.indexOf(model);
                apkList.get(position).setSelected(true);

                selectedPositions.put(position, true);
                selectedApks.add(model);
                apkAdapter.notifyDataSetChanged();
            }


            updateSelectionUi();

        } else {
            // The flag is consumed here: one skipped deselect, then normal behaviour again.
            if (!skipDeselectAll) {
                for (ScanApkModel model : apkList) {
                    int position = apkList.indexOf(model);
                    apkList.get(position).setSelected(false);

                    selectedPositions.remove(position);
                    selectedApks.remove(model);
                    apkAdapter.notifyDataSetChanged();
                }

                updateSelectionUi();
            } else
                skipDeselectAll = false;
        }
    }


    /**
     * Closes the search view and clears search text.
     * <p>Shows back button, title, and search icon.
     * <p>Hides search EditText and close button.
     * <p>Hides keyboard.
     */
    private void closeSearch() {
        binding.backIcon.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);

        binding.searchEditText.setVisibility(View.GONE);
        // Clearing the text fires the watcher with an empty string, which restores the unfiltered
        // app list.
        binding.searchEditText.setText("");
        binding.closeIcon.setVisibility(View.GONE);
        binding.sortIcon.setVisibility(View.VISIBLE);

        AppActions.hideKeyboard(this, binding.searchEditText);
    }

    /**
     * Shows sort menu with options to sort apps by different criteria.
     * <p>Creates popup menu with sort_menu resource.
     * <p>Sorts app list by app size, cache, external data, or code size based on selection.
     * <p>Notifies adapter after sorting.
     *
     * @param v view to anchor the popup menu
     */
    private void showSortMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each option sorts appList in place; the adapter reads the same list, so a
                // refresh is enough.
                if (item.getItemId() == R.id.appSize) {
                    Collections.sort(appList, AppListModel.sortByAppSize);

                    appAdapter.notifyDataSetChanged();
                } else if (item.getItemId() == R.id.cachesize) {
                    Collections.sort(appList, AppListModel.sortByCacheSize);

                    appAdapter.notifyDataSetChanged();
                } else if (item.getItemId() == R.id.externalsize) {
                    Collections.sort(appList, AppListModel.sortByExternaldataSize);

                    appAdapter.notifyDataSetChanged();
                } else if (item.getItemId() == R.id.codesize) {
                    Collections.sort(appList, AppListModel.sortbyCodesize);

                    appAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Opens Android app settings page for the selected app.
     * <p>Navigates to ACTION_APPLICATION_DETAILS_SETTINGS with package name.
     *
     * @param appListModel app model containing package name
     */
    private void openAppSettings(AppListModel appListModel) {

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", appListModel.getAppPackageName(), null);
        intent.setData(uri);
        // The settings screen stays out of recents and history; the user returns here, and
        // onActivityResult then receives request 123.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityForResult(intent,123);


    }

    /**
     * Updates UI visibility based on selection count.
     * <p>If items are selected: Shows select all checkbox and delete icon, hides back icon and title.
     * <p>If no items selected: Shows back icon and title, hides select all checkbox and delete icon.
     */
    private void updateSelectionUi() {

        // The map of selected positions, not selectedApks, decides whether the selection toolbar
        // shows.
        if (selectedPositions.size() > 0) {
            binding.backIcon.setVisibility(View.GONE);
            binding.selectAllCheckBox.setVisibility(View.VISIBLE);
            binding.deleteIcon.setVisibility(View.VISIBLE);
            binding.apkListTitle.setVisibility(View.GONE);
        } else {
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.selectAllCheckBox.setVisibility(View.GONE);
            binding.deleteIcon.setVisibility(View.GONE);
            binding.apkListTitle.setVisibility(View.VISIBLE);
            // This uncheck reaches onSelectAllChanged; with nothing selected, it deselects
            // nothing.
            binding.selectAllCheckBox.setChecked(false);
        }
    }


    /**
     * Deletes selected APK files from the device.
     * <p>Removes files from storage and updates the APK list.
     * <p>Handles both single file and multiple file deletion.
     * <p>Clears selection after deletion.
     *
     * @param selectedApks list of APK files to delete
     */
    public void deleteApks(ArrayList<ScanApkModel> selectedApks) {

        // With two or more entries, each selected model is found by its current index and removed.
        // Indices shift after each removal, so the position is looked up again on every pass.
        if (apkList.size() > 1) {
            for (ScanApkModel model : selectedApks) {
                File file = new File(model.getApkfile().getAbsolutePath());
                file.delete();

                int position = apkList.indexOf(model);
                apkList.remove(position);

                selectedPositions.remove(position);
                apkAdapter.notifyDataSetChanged();
            }
        } else {

            // With one entry or none, the list is emptied outright and no index is searched for.
            if (!apkList.isEmpty()) {
                ScanApkModel model = apkList.get(0);
                File file = new File(model.getApkfile().getAbsolutePath());
                file.delete();
            }

            apkList.clear();
            apkAdapter.notifyDataSetChanged();
            selectedPositions.clear();
        }

        // Resets flags, selection collections and toolbar state after either branch.
        clearSelection();
    }

    /**
     * Shows confirmation dialog asking user to confirm APK deletion.
     * <p>Displays dialog with yes/no options.
     * <p>On yes: Calls deleteSelected to remove selected APKs.
     * <p>On no: Cancels the dialog.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogfor_delete);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT set above: nine tenths of the screen width, e.g. 1080 -
            // 108 = 972 px.
            lp.width = ConsentHolder.screenWidth - ConsentHolder.screenWidth / 10;
            window.setAttributes(lp);
        }
        TextView msg = dialog.findViewById(R.id.tvmessagetext);
        TextView btnLeave = dialog.findViewById(R.id.tvbtnAlertLeave);
        TextView btnStay = dialog.findViewById(R.id.tvbtnAlertCancle);
        msg.setText("Delete Selected Apk?");
        btnLeave.setOnClickListener(v -> deleteSelected(dialog, v));
        btnStay.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           dialog.cancel();

                                       }
                                   }
        );
        dialog.show();
    }

    /**
     * Recursively scans directory for APK files.
     * <p>Searches all subdirectories for files ending with .apk.
     * <p>Extracts package information using PackageManager.
     * <p>Creates ScanApkModel objects for each found APK.
     * <p>Sorts APK list by install date.
     *
     * @param file directory to scan
     * @return list of scanned APK files
     */
    public ArrayList<ScanApkModel> scanApks(File file) {

        File[] fileList = file.listFiles();
        // Checked before and during the loop so that a cancel from onBackPressed stops deep
        // recursion quickly; null means the scan was cancelled.
        if (scanTask.isCancelled()) {


            return null;

        }
        String filePath;
        String packageSourceDir;
        String packagePublicSourceDir;
        double filesize;

        if (fileList != null && (fileList.length > 0)) {

            for (int i = 0; i < fileList.length; i++) {
                if (scanTask.isCancelled()) {


                    return null;

                }

                if (fileList[i].isDirectory()) {
                    filePath = fileList[i].getAbsolutePath();
                    // The recursive result is not needed: every level adds to the shared apkList.
                    scanApks(new File(filePath));
                } else {
                    if (fileList[i].getName().endsWith(".apk")) {
                        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(fileList[i].getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                        if (packageInfo != null) {
                            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;

                            packageSourceDir = fileList[i].getAbsolutePath();
                            packagePublicSourceDir = fileList[i].getAbsolutePath();


                            // Pointing both source paths at the archive lets loadLabel and
                            // loadIcon read the resources from the uninstalled APK file.
                            applicationInfo.sourceDir = packageSourceDir;
                            applicationInfo.publicSourceDir = packagePublicSourceDir;

                            String appName = (String) applicationInfo.loadLabel(getPackageManager());
                            Drawable icon = applicationInfo.loadIcon(getPackageManager());

                            String appVersionName = packageInfo.versionName;

                            // For an archive this is the file's last-modified time, not a real
                            // install time.
                            long dateInstalled = new File((applicationInfo.sourceDir)).lastModified();
                            long fileBytes = fileList[i].length();
                            // Stored in megabytes, e.g. 5,242,880 bytes / 1,048,576 = 5.0.
                            filesize = (double) fileBytes / (1024 * 1024);

                            String appPackageName = packageInfo.packageName;

                            apkList.add(new ScanApkModel(fileList[i], appName, appPackageName, icon, appVersionName, filesize, dateInstalled));


                        }
                    }
                }

            }
        }
        // Runs at every level of the recursion, so the shared list is re-sorted after each
        // directory.
        Collections.sort(apkList, ScanApkModel.sortByappInstallDate);

        return apkList;
    }


    /**
     * Loads installed user apps from PackageManager.
     * <p>Skips persistent apps and includes user-installed and updated system apps.
     * <p>Retrieves app information including name, icon, package name, and install date.
     * <p>Adds apps to appList for display.
     */
    public void loadInstalledApps() {
        PackageManager packageManager = getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        List<ApplicationInfo> installedPackages = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            // Persistent apps are skipped. Kept: apps without FLAG_SYSTEM, and system apps that
            // carry FLAG_UPDATED_SYSTEM_APP.
            if ((packages.get(i).flags & ApplicationInfo.FLAG_PERSISTENT) == 0){
                // keep user apps and updated system apps
                if ((packages.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {


                    installedPackages.add(packages.get(i));
                }

                if ((packages.get(i).flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {

                    installedPackages.add(packages.get(i));
                }

            }


        }
        for (ApplicationInfo info : installedPackages) {
            // Polled once per app so that cancelling from onBackPressed ends the load early.
            if (scanTask.isCancelled()) {
                return;
            }
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager().getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            String appName = info.loadLabel(getPackageManager()).toString();
            Drawable icon = info.loadIcon(getPackageManager());

            String appPackageName = packageInfo.packageName;
            long dateInstalled = packageInfo.firstInstallTime;
            // The size fields are still zero here; fetchStorageStats or fetchLegacyStats fills
            // each entry in afterwards.
            appList.add(new AppListModel(appName, icon, appPackageName, dateInstalled, appCacheSize, appDataSize, appTotalSize, appCodeSize,appExternalSize));


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 matches the request sent by openAppSettings. An app uninstalled from its settings
        // page is taken out of the list.
        if (requestCode == 123){
            if (selectedApp != null && !isPackageInstalled(selectedApp.getAppPackageName())){
                appAdapter.removeApp(selectedApp);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (scanTask != null) {
            // cancel(true) only marks the task and interrupts it; scanApks and loadInstalledApps
            // poll isCancelled() to actually stop.
            scanTask.cancel(true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icBack: {
                onBackPressed();
                break;
            }
            case R.id.ivDelete: {
                // show() returns at once, so the lines below run before the user answers the
                // dialog.
                showDeleteDialog();
                updateSelectionUi();

                if (apkList.size() == 0)
                    binding.contentView.emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ivSearch: {
                binding.backIcon.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.sortIcon.setVisibility(View.GONE);
                binding.searchIcon.setVisibility(View.GONE);
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.searchEditText.setVisibility(View.VISIBLE);
                binding.searchEditText.requestFocus();
                binding.searchEditText.setFocusableInTouchMode(true);
                AppActions.showKeyboard(this, binding.searchEditText);
                break;
            }
            case R.id.ivSort: {
                showSortMenu(view);
                break;
            }
            case R.id.ivclose: {
                closeSearch();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.adView, this);
    }



    /**
     * AsyncTask to scan device for APK files.
     * <p>AsyncTask Params: File (scan path), no progress, Void (result).
     * <p>Scans external storage for APK files in background.
     */
    public class ScanApksTask extends AsyncTask<File, Void, Void> {


        @Override
        protected Void doInBackground(File... files) {
            scanApks(Environment.getExternalStorageDirectory());
            return null;
        }


        @Override
        protected void onPostExecute(Void args) {
            // Runs on the main thread after the whole scan, so the list and empty view reflect the
            // finished apkList.
            binding.contentView.progressBar.setVisibility(View.GONE);
            if (apkList.isEmpty()) {
                binding.contentView.emptyView.setVisibility(View.VISIBLE);
            } else {

                binding.contentView.emptyView.setVisibility(View.GONE);
            }
            // The adapter is attached only after scanning ends; no rows show while the scan runs.
            initApkList();

        }

    }



    /**
     * AsyncTask to load and display installed apps.
     * <p>AsyncTask Params: Void (no parameters), no progress, Void (result).
     * <p>Loads installed apps and retrieves storage statistics in background.
     * <p>Shows app list after a 3-second delay.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Search and sort stay disabled until showAppList has built the adapter they work on.
            binding.searchIcon.setClickable(false);
            binding.sortIcon.setClickable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadInstalledApps();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                fetchStorageStats();
            } else {
                fetchLegacyStats();


            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            try {
                // Skips the delayed display when the activity is closing.
                if (isFinishing())
                    return;
                // Sizes from the legacy callback can arrive after doInBackground returns; sorting
                // waits until showAppList runs three seconds later.
                new Handler().postDelayed(() -> showAppList(), 3000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showAppList() {
            if(binding.contentView.progressBar!=null){
                binding.contentView.progressBar.setVisibility(View.GONE);
                binding.searchIcon.setClickable(true);
                binding.sortIcon.setClickable(true);

                // Sorted by size before the adapter is built, so the first draw is already in that
                // order.
                Collections.sort(appList, AppListModel.sortByAppSize);

                initAppList();
            }
        }
    }


}
