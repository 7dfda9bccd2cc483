/*
 * Scans external storage for large media, document and APK files, lists them with checkboxes, and
 * deletes the checked ones after a confirmation dialog. onCreate starts ScanTask, whose background
 * step walks the storage tree through the recursive scanDirectory, filling junkFiles and posting
 * each visited folder path to the UI. onPostExecute then hides the progress views and builds the
 * list through setupRecyclerView. Selection is kept in three places that are updated together: the
 * checked flag on each JunkScannerModel, selectedPositions keyed by list index, and selectedFiles.
 * updateActionVisibility switches the toolbar between normal mode and selection mode depending on
 * whether selectedPositions is empty.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.JunkListAdapter;
import app.binding.ActivityJunkScannerBinding;
import app.lib.base.interfaces.ActionListener;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.ConsentHolder;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.JunkScannerModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JunkScannerActivity extends BaseActivity implements ActionListener {

    private ActivityJunkScannerBinding binding;
    JunkListAdapter adapter;
    AsyncTask scanTask;
    AppPref appPref;

    /**
     * Set by every item checkbox change so that onSelectAllToggled can tell an unchecked
     * select-all box caused by an item callback from one unchecked by the user; onSelectAllToggled
     * resets it.
     */
    boolean selectionChanged = false;
    /**
     * Keys are indexes into junkFiles at the moment of selection; only the key set and its size
     * are read, by updateActionVisibility.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();
    private ArrayList<JunkScannerModel> selectedFiles = new ArrayList<>();
    private ArrayList<JunkScannerModel> junkFiles = new ArrayList<>();
    /**
     * Comes from the "REQCODE" extra (default 2) and is handed to the adapter unchanged.
     */
    int requestCode = 0;
    /**
     * Cleared by the first setupRecyclerView call; both of its branches install a fresh
     * LinearLayoutManager.
     */
    boolean firstLoad;


    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    @Override
    protected View createContentView() {
        binding = ActivityJunkScannerBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.adContainer, JunkScannerActivity.this);
        appPref = AppPref.getInstance(getApplicationContext());

        setClickListeners();
        firstLoad = true;
        // Stays visible until ScanTask.onPostExecute hides it.
        binding.contentView.loadingView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            requestCode = intent.getIntExtra("REQCODE", 2);
            binding.titleText.setText(R.string.super_scanner);
            // The task handle is kept so onBackPressed can cancel the scan.
            scanTask = new ScanTask().execute();

            // Only the presence of the extra matters; when present, screen enter and exit are both
            // run through ActivityUiHelper.
            if (intent.hasExtra("FromStart")) {
                ActivityUiHelper.onScreenEnter(this);
            }
        }
        // Also fires when code calls setChecked with a changed value, as onItemChecked,
        // resetSelection and updateActionVisibility do.
        binding.selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllToggled( buttonView,isChecked));




    }



    @Override
    public void onComplete() {
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.adContainer, JunkScannerActivity.this);
        ActivityUiHelper.onScreenEnter(this);
    }


    /**
     * The File parameters are ignored; the scan always starts at
     * Environment.getExternalStorageDirectory().
     */
    public class ScanTask extends AsyncTask<File, Void, Void> {

        @Override
        protected Void doInBackground(File... files) {
            // Runs on a worker thread, so scanDirectory posts its path updates with runOnUiThread.
            scanDirectory(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            binding.contentView.scanPathText.setVisibility(View.GONE);
            binding.contentView.loadingView.setVisibility(View.GONE);

            if (junkFiles.size() == 0) {
                binding.contentView.noDataText.setText(R.string.no_data_found_msg);
                binding.contentView.noDataText.setVisibility(View.VISIBLE);
            } else {
                binding.contentView.noDataText.setVisibility(View.GONE);
            }

            // The adapter is built even for an empty result, so the list always shows the finished
            // scan.
            setupRecyclerView();
        }
    }


    private void setupRecyclerView() {
        // The sort icon is shown here only when at least two entries exist.
        if (junkFiles.size() > 1) {
            binding.sortIcon.setVisibility(View.VISIBLE);
        }
        adapter = new JunkListAdapter(junkFiles, this, requestCode) {
            @Override
            public void onItemChecked(int position, boolean isChecked, JunkScannerModel file) {
                // position indexes junkFiles directly, so adapter positions must follow the
                // current list order.
                junkFiles.get(position).setChecked(isChecked);

                // With three entries of which two are checked this stays false; checking the third
                // makes it true, and setChecked(true) on the select-all box fires
                // onSelectAllToggled, which clears and rebuilds both selection collections from
                // every entry, so the add just below leaves no duplicate.
                boolean allChecked = true;
                for (JunkScannerModel junkScannerModel : junkFiles) {
                    if (!junkScannerModel.isChecked()) {
                        allChecked = false;
                    }
                }
                selectionChanged = true;
                if (isChecked) {
                    selectedPositions.put(position, true);
                    selectedFiles.add(file);
                } else {
                    selectedPositions.remove(position);
                    // Removes the first element equal to file.
                    selectedFiles.remove(file);
                }
                binding.selectAllCheckBox.setChecked(allChecked);

                updateActionVisibility();
            }

            @Override
            public void onGroupChecked(int childPosition, boolean isChecked, JunkScannerModel file) {
                junkFiles.get(childPosition).setChecked(isChecked);

                if (isChecked) {
                    selectedPositions.put(childPosition, true);
                    selectedFiles.add(file);
                } else {
                    selectedPositions.remove(childPosition);
                    selectedFiles.remove(file);
                }
            }


        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (firstLoad) {
            firstLoad = false;
            binding.contentView.recyclerView.setLayoutManager(layoutManager);
        } else {
            binding.contentView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        binding.contentView.recyclerView.setHasFixedSize(true);
        binding.contentView.recyclerView.setAdapter(adapter);
    }


    /**
     * Relies on adapter having been created by setupRecyclerView, since it calls
     * notifyDataSetChanged without a null check.
     */
    private void resetSelection() {
        if (junkFiles.size() > 0) {
            for (JunkScannerModel junkScannerModel : junkFiles) {
                if (junkScannerModel.isChecked()) {
                    junkScannerModel.setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        selectedPositions.clear();
        selectedFiles.clear();
        binding.deleteIcon.setVisibility(View.GONE);
        // If the box was checked, this fires onSelectAllToggled with false, which with
        // selectionChanged false unchecks every entry again and empties the already empty
        // collections.
        binding.selectAllCheckBox.setChecked(false);
    }

    /**
     * Depth-first walk; listFiles returns null for a path it cannot list, and that folder is then
     * skipped. Each call sorts junkFiles after its loop, and the top-level call sorts last, after
     * all deeper calls return, so the finished list is in sortBySize order.
     */
    private void scanDirectory(File directory) {
        File[] files = directory.listFiles();
        // Every visited folder, including empty ones, is shown as the current scan path.
        runOnUiThread(() -> showScanPath(directory));
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        // This updates the scan message to show the directory being scanned
                        scanDirectory(file);
                    } else {
                        // The match looks for the extension anywhere in the file name, not only at
                        // the end. For example, notes.txt.bak matches ".txt".
                        if (file.getName().contains(".jpg") || file.getName().contains(".png")) {
                            // Only files strictly larger than 10485760 bytes are kept; the
                            // threshold is the same in all five branches, so the branch only
                            // decides which names qualify. String.contains is case-sensitive, so a
                            // name such as PHOTO.JPG matches none of them.
                            if (file.length() > 10485760) {
                                junkFiles.add(new JunkScannerModel(file, file.length()));
                            }
                        } else if (file.getName().contains(".mp4") || file.getName().contains(".3gp") || file.getName().contains(".mkv")
                                || file.getName().contains(".avi") || file.getName().contains(".webm")) {
                            if (file.length() > 10485760) {
                                junkFiles.add(new JunkScannerModel(file, file.length()));
                            }

                        } else if (file.getName().contains(".mp3") || file.getName().contains(".ogg") || file.getName().contains(".wav")
                                || file.getName().contains(".m4a") || file.getName().contains(".mid") || file.getName().contains(".aac")
                                || file.getName().contains(".flac")) {
                            if (file.length() > 10485760) {
                                junkFiles.add(new JunkScannerModel(file, file.length()));
                            }

                        } else if (file.getName().contains(".doc") || file.getName().contains(".odt") || file.getName().contains(".pdf")
                                || file.getName().contains(".rtf") || file.getName().contains(".tex") || file.getName().contains(".txt")
                                || file.getName().contains(".wks") || file.getName().contains(".wpd")) {
                            if (file.length() > 10485760) {
                                junkFiles.add(new JunkScannerModel(file, file.length()));
                            }

                        } else if (file.getName().contains(".apk")) {
                            if (file.length() > 10485760) {
                                junkFiles.add(new JunkScannerModel(file, file.length()));
                            }
                        }
                    }
                }
            }
            Collections.sort(junkFiles, JunkScannerModel.sortBySize);
        }
    }

    /**
     * With two or more entries, each selected file is removed. With one entry or fewer, that sole
     * entry is deleted whatever the argument holds. An entry whose file stays on disk stays listed.
     */
    public void deleteFiles(ArrayList<JunkScannerModel> selectedFiles) {
        if (junkFiles.size() > 1) {
            for (JunkScannerModel junkScannerModel : selectedFiles) {
                File file = junkScannerModel.getFile();
                // A file that could not be deleted keeps its entry.
                if (!file.delete()) {
                    continue;
                }

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                // indexOf uses equals, and removal shifts later entries down without remapping the
                // keys in selectedPositions; the resetSelection call at the end clears that map
                // anyway.
                int pos = junkFiles.indexOf(junkScannerModel);
                junkFiles.remove(pos);
                selectedPositions.remove(pos);
            }

            // The no-data text appears only when the last entry has just been removed.
            if (junkFiles.size() == 0) {
                binding.contentView.noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            // Starts true so that an empty list still clears the selection state and shows the
            // no-data text.
            boolean deleted = true;
            if (!junkFiles.isEmpty()) {
                File file = junkFiles.get(0).getFile();
                deleted = file.delete();
                // The media scanner broadcast is sent whether or not the delete succeeded.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            }
            if (deleted) {
                junkFiles.clear();
                selectedPositions.clear();
                binding.contentView.noDataText.setVisibility(View.VISIBLE);
            }

        }
        // Clears every remaining selection, including entries whose files could not be deleted,
        // and returns the toolbar to normal mode.
        resetSelection();
        updateActionVisibility();
    }

    private void onDeleteConfirmed(Dialog dialog, View v) {
        // The flag is stored before any deletion runs, whatever its outcome.
        appPref.setValue("data_deleted", true);
        deleteFiles(selectedFiles);
        dialog.cancel();
    }

    private void showScanPath(File directory) {
        TextView tvScanPath = binding.contentView.scanPathText;
        if (tvScanPath != null) {
            tvScanPath.setText(directory.getAbsolutePath());
        }
    }


    /**
     * In the checked branch each entry is selected; indexOf returns the first equal element, so
     * pos matches the loop index when entries are distinct. Example: all three entries selected,
     * the user unchecks one item; onItemChecked sets selectionChanged and unchecks this box, and
     * the else branch below only resets the flag, so the other two stay selected.
     */
    private void onSelectAllToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectionChanged = false;
            selectedFiles.clear();
            selectedPositions.clear();
            for (JunkScannerModel junkScannerModel : junkFiles) {
                int pos = junkFiles.indexOf(junkScannerModel);
                junkFiles.get(pos).setChecked(isChecked);
                selectedPositions.put(pos, true);
                selectedFiles.add(junkScannerModel);

                // Notifies the adapter once per entry.
                adapter.notifyDataSetChanged();
            }
            updateActionVisibility();
        } else {
            if (!selectionChanged) {
                for (JunkScannerModel junkScannerModel : junkFiles) {
                    int pos = junkFiles.indexOf(junkScannerModel);
                    junkFiles.get(pos).setChecked(isChecked);
                    selectedPositions.remove(pos);
                    selectedFiles.remove(junkScannerModel);

                    adapter.notifyDataSetChanged();
                }
                updateActionVisibility();
            } else {
                selectionChanged = false;
            }
        }
    }

    /**
     * Every option first sorts by sortBySize and then by its own comparator; Collections.sort is
     * stable, so entries the second comparator treats as equal keep their size order. R.id.Mb100
     * applies only sortBySize.
     */
    private boolean onSortItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Mb100) {
            Collections.sort(junkFiles, JunkScannerModel.sortBySize);
        } else if (item.getItemId() == R.id.MB50) {
            Collections.sort(junkFiles, JunkScannerModel.sortBySize);
            Collections.sort(junkFiles, JunkScannerModel.sortBySize50100);
        } else if (item.getItemId() == R.id.Mb20) {
            Collections.sort(junkFiles, JunkScannerModel.sortBySize);
            Collections.sort(junkFiles, JunkScannerModel.sortBySize2050);
        } else if (item.getItemId() == R.id.Mb10) {
            Collections.sort(junkFiles, JunkScannerModel.sortBySize);
            Collections.sort(junkFiles, JunkScannerModel.sortBySize1020);
        }
        adapter.notifyDataSetChanged();
        // Returning true marks the menu click as handled.
        return true;
    }


    private void showSortMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.sort_menuscanner, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            return onSortItemSelected(item);
        });
        popupMenu.show();
    }


    /**
     * Selection mode shows the select-all box and delete icon and hides back, title and sort; with
     * no selection the reverse holds.
     */
    private void updateActionVisibility() {
        if (selectedPositions.size() > 0) {
            binding.selectAllCheckBox.setVisibility(View.VISIBLE);
            binding.backIcon.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.deleteIcon.setVisibility(View.VISIBLE);
            binding.sortIcon.setVisibility(View.GONE);
        } else {
            binding.selectAllCheckBox.setVisibility(View.GONE);
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.deleteIcon.setVisibility(View.GONE);
            binding.sortIcon.setVisibility(View.VISIBLE);

            // If the box was checked, this fires onSelectAllToggled with false.
            binding.selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * All three icons go through onClick, which dispatches on the view ID.
     */
    private void setClickListeners() {
        binding.backIcon.setOnClickListener(this::onClick);
        binding.sortIcon.setOnClickListener(this::onClick);
        binding.deleteIcon.setOnClickListener(this::onClick);
    }

    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogfor_delete);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Integer division, so the dialog spans the screen minus a tenth, for example 1080 -
            // 108 = 972 pixels.
            layoutParams.width = ConsentHolder.screenWidth - ConsentHolder.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        TextView messageText = dialog.findViewById(R.id.tvmessagetext);
        TextView deleteButton = dialog.findViewById(R.id.tvbtnAlertLeave);
        TextView cancelButton = dialog.findViewById(R.id.tvbtnAlertCancle);
        messageText.setText(R.string.delete_selected_file);
        // Confirming runs the deletion on selectedFiles and then closes the dialog; cancel only
        // closes it.
        deleteButton.setOnClickListener(v -> onDeleteConfirmed(dialog, v));
        cancelButton.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        if (scanTask != null) {
            // cancel(true) also requests an interrupt of the worker thread running the scan.
            scanTask.cancel(true);
        }
        super.onBackPressed();
        // The exit transition runs only when the screen was opened with the "FromStart" extra,
        // matching the enter transition in onCreate.
        if (getIntent() != null && getIntent().hasExtra("FromStart")) {
            ActivityUiHelper.onScreenExit(JunkScannerActivity.this);
        }
    }

    public void onClick(View view) {
        // IDs not listed below are ignored.
        switch (view.getId()) {
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.ivSort:
                showSortMenu(view);
                break;
            case R.id.icBack:
                onBackPressed();
                break;
        }

    }


}
