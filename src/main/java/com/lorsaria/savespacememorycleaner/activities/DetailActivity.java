/*
 * Shows one category of device files, chosen by the REQCODE extra (1 photos, 2 videos, 3 audio, 4
 * documents), in a three-column grid where the user can open, multi-select, sort and delete them.
 * Loading, sorting and deleting each run in an AsyncTask that shows the progress layout and hides
 * it again on the main thread. The load task replaces items as a whole. Sort and delete then
 * change that same list in place and notify the adapter. Selection is tracked three ways at once:
 * each model's selected flag, selectedPositions (whose size drives the toolbar) and selectedItems
 * (handed to the delete task).
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.binding.ActivityDetailBinding;
import app.ui.adapters.FileListAdapter;
import app.lib.base.utils.ActivityUiHelper;
import app.lib.base.utils.ConsentHolder;
import app.ui.helpers.FileLoader;
import app.lib.base.interfaces.ActionListener;

import com.common.module.storage.AppPref;
import com.common.module.utils.FileUtils;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.DataListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends BaseActivity implements ActionListener {

    /**
     * Any value other than 1 to 4, including the default 0, sets no title, loads nothing and
     * leaves the dialog message at its layout default.
     */
    int reqCode = 0;
    /**
     * Assigned on the load task's background thread, then changed only on the main thread by sort
     * and delete callbacks.
     */
    ArrayList<DataListModel> items = new ArrayList<>();
    private ActivityDetailBinding binding;
    FileListAdapter adapter;
    /**
     * Kept so onBackPressed can cancel it.
     */
    AsyncTask loadTask;
    AppPref appPref;
    /**
     * Keys are list positions. Only the key set matters; the size is what updateToolbarVisibility
     * checks to choose between selection mode and normal mode.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();
    private ArrayList<DataListModel> selectedItems = new ArrayList<>();
    private AsyncTask deleteTask;
    /**
     * Set by onSelectionChanged just before it changes the select-all box itself, so the listener
     * can tell that change from a user tap. Example: all 3 items are selected and the user
     * deselects item 2. The flag goes true, setChecked(false) calls onSelectAllChanged(false), and
     * that call only resets the flag, so items 1 and 3 stay selected. CompoundButton notifies only
     * on a real state change, so the flag can stay true until the next listener call.
     */
    boolean ignoreUncheck = false;

    @Override
    public void onComplete() {
        // Repeats the ad load that onCreate does, each time the ActionListener reports completion.
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.loadingView, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read right after super.onCreate, so createContentView must already have run
        // by this point.
        ActivityUiHelper.loadAdView(binding.contentView.adLayout.loadingView, this);

        reqCode = getIntent().getIntExtra("REQCODE", 0);
        bindClickListeners();
        // Runs before appPref is set. appPref is read only in onDeleteConfirmed, which needs a
        // user tap after loading.
        loadTask = new LoadFilesTask().execute();
        appPref = AppPref.getInstance(getApplicationContext());
        if (reqCode == 1) {
            binding.titleText.setText(R.string.photos);
        } else if (reqCode == 2) {
            binding.titleText.setText(R.string.videos);
        } else if (reqCode == 3) {
            binding.titleText.setText(R.string.audios);
        } else if (reqCode == 4) {
            binding.titleText.setText(R.string.documents);
        }
        binding.contentView.progressLayout.setVisibility(View.VISIBLE);

        // The load has only just been started, so this hides the empty message while loading. The
        // load task's onPostExecute shows it if nothing was found.
        if (items.size() <= 0) {
            binding.contentView.emptyText.setVisibility(View.GONE);
        }

        binding.selectAllCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onSelectAllChanged(compoundButton, isChecked));
    }

    private void bindClickListeners() {
        binding.backIcon.setOnClickListener(this::onClick);
        binding.deleteIcon.setOnClickListener(this::onClick);
        binding.sortIcon.setOnClickListener(this::onClick);
        // An empty listener makes the progress layout clickable, so it takes the taps that would
        // otherwise reach the views under it while it is visible.
        binding.contentView.progressLayout.setOnClickListener(view -> {
        });
    }

    /**
     * execute() is called with no arguments, so params stays empty. The loader is chosen by
     * reqCode alone.
     */
    public class LoadFilesTask extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... params) {
            if (reqCode == 1) {
                loadPhotos();
            } else if (reqCode == 2) {
                loadVideos();
            } else if (reqCode == 3) {
                loadAudios();
            } else if (reqCode == 4) {
                loadDocuments();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Leaves the views untouched once the activity is finishing.
            if (DetailActivity.this.isFinishing())
                return;
            if (binding.contentView.progressLayout != null) {
                binding.contentView.progressLayout.setVisibility(View.GONE);
                binding.contentView.footerView.setVisibility(View.GONE);
            }
            if (items.isEmpty()) {
                binding.contentView.emptyText.setVisibility(View.VISIBLE);
            }


            // The adapter exists only from here on, so clearSelection, sorting and deleting all
            // depend on loading having finished.
            setupRecycler();
        }
    }

    private void setupRecycler() {
        // Sorting changes nothing with fewer than two items, so the icon stays hidden then.
        if (items.size() > 1) {
            binding.sortIcon.setVisibility(View.VISIBLE);
        }
        // Each click callback builds a File from the path at items.get(i) and hands it to
        // FileUtils.openAnyFile. The index therefore has to match the current order of items,
        // which sort and delete keep in step by notifying the adapter.
        adapter = new FileListAdapter(items, DetailActivity.this, reqCode) {
            @Override
            public void onImageClick(int i, View view) {
                File file = new File(items.get(i).getImageUrl());
                FileUtils.openAnyFile(DetailActivity.this, file);

            }

            @Override
            public void onAudioClick(int i, View view) {
                File file = new File(items.get(i).getImageUrl());
                FileUtils.openAnyFile(DetailActivity.this, file);
            }

            @Override
            public void onDocumentClick(int i, View view) {
                File file = new File(items.get(i).getImageUrl());
                FileUtils.openAnyFile(DetailActivity.this, file);
            }

            @Override
            public void onGeneralClick(int i, View view) {
                File file = new File(items.get(i).getImageUrl());
                FileUtils.openAnyFile(DetailActivity.this, file);
            }

            @Override
            public void onSelectionChanged(int itemId, boolean isSelected, DataListModel item) {
                // Updates the model first, then scans every item to work out allSelected. With 3
                // items of which 2 are selected, the result is false.
                items.get(itemId).setSelected(isSelected);
                boolean allSelected = true;
                for (DataListModel datalistModel : items) {
                    if (!datalistModel.isSelected()) {
                        allSelected = false;
                    }
                }
                ignoreUncheck = true;
                if (isSelected) {
                    // itemId is used as the position key, which matches how onSelectAllChanged
                    // keys the map.
                    selectedPositions.put(itemId, true);
                    selectedItems.add(item);
                } else {
                    selectedPositions.remove(itemId);
                    selectedItems.remove(item);
                }
                // When this changes the box, it calls onSelectAllChanged, which sees ignoreUncheck
                // and leaves the other selections alone.
                binding.selectAllCheckBox.setChecked(allSelected);
                updateToolbarVisibility();
            }
        };
        // setHasFixedSize(false) because deletions and sorts change the content.
        binding.contentView.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.contentView.recyclerView.setHasFixedSize(false);
        binding.contentView.recyclerView.setAdapter(adapter);
    }


    /**
     * The loader types are bit flags, not reqCode 1 to 4, so reqCode cannot be passed through
     * directly. Every list starts out sorted by size.
     */
    private void loadPhotos() {
        FileLoader fileLoader = new FileLoader(this);
        items = fileLoader.load(this, FileLoader.IMAGES, 0);
        Collections.sort(items, DataListModel.sortBySize);
    }

    private void loadVideos() {
        FileLoader fileLoader = new FileLoader(this);
        items = fileLoader.load(this, FileLoader.VIDEOS, 0);
        Collections.sort(items, DataListModel.sortBySize);
    }

    private void loadAudios() {
        FileLoader fileLoader = new FileLoader(this);
        items = fileLoader.load(this, FileLoader.AUDIO, 0);
        Collections.sort(items, DataListModel.sortBySize);
    }

    private void loadDocuments() {
        FileLoader fileLoader = new FileLoader(this);
        items = fileLoader.load(this, FileLoader.DOCUMENTS, 0);
        Collections.sort(items, DataListModel.sortBySize);
    }

    /**
     * Used after a deletion. It unflags every model, empties both selection collections and hides
     * the delete icon.
     */
    private void clearSelection() {
        if (!items.isEmpty()) {
            for (DataListModel datalistModel : items) {
                if (datalistModel.isSelected())
                    datalistModel.setSelected(false);
            }
        }

        // Redraws every row so the cleared checkmarks show.
        adapter.notifyDataSetChanged();
        selectedPositions.clear();
        selectedItems.clear();
        binding.deleteIcon.setVisibility(View.GONE);
        // This can call onSelectAllChanged(false). With nothing selected any more, that call has
        // nothing left to clear.
        binding.selectAllCheckBox.setChecked(false);
    }


    public void deleteItems(ArrayList<DataListModel> items) {
        deleteTask = new DeleteFilesTask(items).execute();
    }

    /**
     * Deletes the files on a background thread; each deleted one leaves items on the main thread.
     * Then resets the selection and the toolbar.
     */
    public class DeleteFilesTask extends AsyncTask<Object, DataListModel, Void> {
        ArrayList<DataListModel> items;

        public DeleteFilesTask(ArrayList<DataListModel> items) {

            this.items = new ArrayList<>(items);
        }

        @Override
        protected Void doInBackground(Object... params) {
            // With more than one item in the list, each passed item is deleted, then removed at its
            // indexOf position by onProgressUpdate. With one item or none, the list's only entry is
            // deleted, whatever list was passed. A file that could not be deleted stays listed.
            if (DetailActivity.this.items.size() > 1) {
                for (DataListModel deleteItem : items) {

                    if (isCancelled()) {
                        return null;
                    }
                    File fileToDelete = new File(deleteItem.getImageUrl());
                    if (!fileToDelete.delete()) {
                        continue;
                    }
                    // Sent only after a successful delete, so the media scanner learns the file is
                    // gone.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToDelete));
                    sendBroadcast(intent);
                    // Hands the item to onProgressUpdate, so the list is changed only on the main
                    // thread.
                    publishProgress(deleteItem);
                }
            } else {
                if (!DetailActivity.this.items.isEmpty()) {
                    DataListModel dataListModel = DetailActivity.this.items.get(0);
                    File fileToDelete = new File(dataListModel.getImageUrl());
                    boolean isDeleted = fileToDelete.delete();
                    // In this branch the scan broadcast is sent whether or not the delete
                    // succeeded. The row is removed only if it did.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToDelete));
                    sendBroadcast(intent);
                    if (isDeleted) {
                        publishProgress(dataListModel);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(DataListModel... deleted) {
            // indexOf finds the model in the list as it stands now. Example: rows 2 and 5 are
            // deleted. After row 2 is removed, the old row 5 sits at 4, and indexOf returns 4.
            int position = DetailActivity.this.items.indexOf(deleted[0]);
            DetailActivity.this.items.remove(position);
            // Keyed by the position before removal. clearSelection empties the whole map in
            // onPostExecute anyway.
            selectedPositions.remove(position);
            adapter.notifyItemRemoved(position);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The visible progress layout also blocks taps on the list during deletion.
            if (binding.contentView.progressLayout != null) {
                binding.contentView.progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if (DetailActivity.this.isFinishing())
                return;
            if (binding.contentView.progressLayout != null) {
                binding.contentView.progressLayout.setVisibility(View.GONE);
            }
            if (DetailActivity.this.items.isEmpty()) {
                binding.contentView.emptyText.setVisibility(View.VISIBLE);
            }
            // With selectedPositions now empty, updateToolbarVisibility switches back to the back,
            // title and sort icons.
            clearSelection();
            updateToolbarVisibility();
        }
    }

    /**
     * Builds a confirmation dialog whose message depends on reqCode. Only the leave button goes on
     * to delete.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(DetailActivity.this);
        dialog.setContentView(R.layout.dialogfor_delete);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This assignment replaces the MATCH_PARENT set just above. The dialog width is 90% of
            // ConsentHolder.screenWidth; for example, 1080 becomes 1080 - 108 = 972.
            layoutParams.width = ConsentHolder.screenWidth - (ConsentHolder.screenWidth / 10);
            window.setAttributes(layoutParams);

        }
        TextView messageText = dialog.findViewById(R.id.tvmessagetext);
        TextView leaveButton = dialog.findViewById(R.id.tvbtnAlertLeave);
        TextView cancelButton = dialog.findViewById(R.id.tvbtnAlertCancle);
        if (reqCode == 1) {
            messageText.setText(R.string.Delete_Selected_Photos);
        } else if (reqCode == 2) {
            messageText.setText(R.string.Delete_Selected_Video);
        } else if (reqCode == 3) {
            messageText.setText(R.string.delete_selected_audio);
        } else if (reqCode == 4) {
            messageText.setText(R.string.delete_selected_document);
        }
        leaveButton.setOnClickListener(v -> {
            onDeleteConfirmed(dialog, v);
        });
        cancelButton.setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
    }

    private void onDeleteConfirmed(Dialog dialog, View v) {
        // Sets the data_deleted preference before the deletion starts.
        appPref.setValue("data_deleted", true);
        dialog.cancel();
        // The delete task iterates its own copy of selectedItems, so taps during the deletion
        // don't change the list it walks.
        deleteItems(selectedItems);
    }

    @Override
    public void onBackPressed() {
        // cancel(true) interrupts the background thread. The delete loop checks isCancelled
        // between files, so files it has not reached yet are kept.
        super.onBackPressed();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
    }

    public void onClick(View view) {
        // Dispatches on the tapped view's id. Any id other than these three does nothing.
        switch (view.getId()) {
            case R.id.icBack:
                onBackPressed();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.ivSort:
                showSortMenu(view);
                break;
        }
    }

    private void showSortMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.sort_datamenu, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> onSortMenuItem(item));
        popup.show();
    }

    private boolean onSortMenuItem(MenuItem item) {
        int id = item.getItemId();
        // Each menu choice starts a new SortTask with the chosen item id. Returning true marks the
        // click as handled.
        new SortTask(id).execute();
        return true;
    }
    public class SortTask extends AsyncTask<Object, Void, Void> {

        private final int sortType;
        /**
         * This copy is taken when the task is constructed, which happens on the main thread when
         * the menu item is tapped.
         */
        private final ArrayList<DataListModel> sorted = new ArrayList<>(items);

        public SortTask(int sortType) {
            this.sortType = sortType;
        }

        @Override
        protected Void doInBackground(Object... params) {
            // This sorts a copy of the list the adapter shows, off the main thread. The new order
            // is copied into items and shown only in onPostExecute.
            if (sortType == R.id.bysize) {
                Collections.sort(sorted, DataListModel.sortBySize);
            } else if (sortType == R.id.bytime) {
                Collections.sort(sorted, DataListModel.sortBytime);
            } else if (sortType == R.id.byname) {
                Collections.sort(sorted, DataListModel.sortByName);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (binding.contentView.progressLayout != null) {
                binding.contentView.progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if (DetailActivity.this.isFinishing()) {
                return;
            }
            if (binding.contentView.progressLayout != null) {
                binding.contentView.progressLayout.setVisibility(View.GONE);
            }
            // Uses clear and addAll instead of assigning a new list, so items stays the same
            // object that the adapter was built with.
            items.clear();
            items.addAll(sorted);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has three cases: a check selects everything, an uncheck by the user deselects everything,
     * and an uncheck caused by onSelectionChanged only resets ignoreUncheck.
     */
    private void onSelectAllChanged(CompoundButton compoundButton, boolean selectAll) {
        if (selectAll) {
            ignoreUncheck = false;
            // Starts from empty so that items already selected are not added twice to
            // selectedItems.
            selectedItems.clear();
            selectedPositions.clear();
            for (DataListModel dataListModel : items) {
                // indexOf returns the first equal element. It matches the loop position only while
                // no two models in the list are equal.
                int position = items.indexOf(dataListModel);
                DataListModel currentItem = items.get(position);
                currentItem.setSelected(true);
                selectedPositions.put(position, true);
                selectedItems.add(dataListModel);
            }

            adapter.notifyDataSetChanged();
            updateToolbarVisibility();
        } else if (!ignoreUncheck) {
            for (DataListModel datalistModel : items) {
                int position = items.indexOf(datalistModel);
                DataListModel currentItem = items.get(position);
                currentItem.setSelected(false);
                selectedPositions.remove(position);
                selectedItems.remove(datalistModel);
            }
            adapter.notifyDataSetChanged();
            updateToolbarVisibility();
        } else {
            // This uncheck came from onSelectionChanged, so the remaining selections are kept.
            ignoreUncheck = false;
        }
    }

    private void updateToolbarVisibility() {
        // In selection mode, select-all and delete are shown in place of back, title and sort.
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
            // Leaves the box unchecked for the next time it is shown. If this changes its state,
            // it calls onSelectAllChanged, which then has nothing selected to clear.
            binding.selectAllCheckBox.setChecked(false);
        }
    }

    @Override
    protected ActionListener getPresenter() {
        return this;
    }

    @Override
    protected View createContentView() {
        // Every view this class touches is reached through this binding.
        binding = ActivityDetailBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }
}
