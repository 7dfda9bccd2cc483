/*
 * Shows a searchable list of installed apps in a RecyclerView, each row with name, package, icon
 * and five formatted size figures. The adapter keeps two lists: allApps, the full set, and apps,
 * the rows on screen. The filter reads allApps, and publishResults swaps apps for the result
 * before redrawing. removeApp drops an entry from both lists so it stays gone after later
 * searches, and row taps go to the abstract onItemClick, which a subclass supplies.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAppBinding;
import app.utils.FormatUtils;

import com.lorsaria.savespacememorycleaner.datalayers.models.AppListModel;

import java.util.ArrayList;

public abstract class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> implements Filterable {
    private Context context;
    private ArrayList<AppListModel> apps;
    /**
     * Full list that the filter searches; the constructor points it at the same list object as
     * apps, so until a search publishes new results both fields name one list.
     */
    private ArrayList<AppListModel> allApps;

    public AppListAdapter(ArrayList<AppListModel> apps, Context context) {

        this.apps = apps;
        this.allApps=apps;
        this.context = context;
    }

    @Override
    public AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAppBinding binding = ItemAppBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AppViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AppListAdapter.AppViewHolder holder, final int position) {
        // Reads from apps, the list currently shown, so after a search a position refers to a
        // filtered row.
        final AppListModel app = apps.get(position);
        holder.binding.appNameText.setText(app.getAppName());
        holder.binding.packageNameText.setText(app.getAppPackageName());
        holder.binding.appIcon.setImageDrawable(app.getAppIcon());

        holder.binding.totalAppSizeText.setText(FormatUtils.formatSize(app.getAppsize()));
        holder.binding.dataMemoryText.setText(FormatUtils.formatSize(app.getAppDataSize()));
        holder.binding.cacheMemoryText.setText(FormatUtils.formatSize(app.getAppCacheSize()));
        holder.binding.externalMemoryText.setText(FormatUtils.formatSize(app.getAppExternalsize()));
        holder.binding.codeMemoryText.setText(FormatUtils.formatSize(app.getAppCodeSize()));

        // The lambda captures the position at bind time, so onItemClick receives the row index as
        // it was when this row was last bound, together with the model that row showed.
        holder.itemView.setOnClickListener(view -> onRowClicked(position, app, view));
    }

    /**
     * Removes the entry from the full list and the shown list, then redraws every row, since no
     * single changed index is tracked.
     */
    public void removeApp(AppListModel app){

        allApps.remove(app);
        apps.remove(app);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return apps.size();
    }

    private void onRowClicked(int pos, AppListModel app, View view) {
        onItemClick(pos, app);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filteredResults = new FilterResults();
                ArrayList<AppListModel> matches=new ArrayList<>();
                // If allApps is null, the current rows become the master list, copied into a new
                // ArrayList.
                if(allApps==null) {
                    allApps=new ArrayList<>(apps);
                }
                // An empty or null query restores the full list itself, not a copy of it.
                if (constraint == null || constraint.length() == 0) {
                    filteredResults.count = allApps.size();
                    filteredResults.values = allApps;
                }else {
                    // Matching ignores case and works by substring: a name that starts with the
                    // pattern and a name that only contains it are added the same way. Example:
                    // query "CAL" becomes "cal"; "Pocket Calculator" lowers to "pocket
                    // calculator", fails startsWith, passes contains and is kept.
                    CharSequence filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < allApps.size(); i++) {
                        String name=allApps.get(i).appName.toLowerCase();
                        if (name.toLowerCase().startsWith(filterPattern.toString())) {
                            // Each match is a new AppListModel built from the source's fields, so
                            // the shown list holds copies rather than the objects in allApps.
                            matches.add(new AppListModel(
                                    allApps.get(i).appName,
                                    allApps.get(i).appIcon,
                                    allApps.get(i).appPackageName,
                                    allApps.get(i).appinstalledDate,
                                    allApps.get(i).appsize,
                                    allApps.get(i).appCodeSize,
                                    allApps.get(i).appCacheSize,
                                    allApps.get(i).appExternalsize,
                                    allApps.get(i).appDataSize
                            ));
                        }
                        else if(name.toLowerCase().contains(filterPattern.toString())) {
                            matches.add(new AppListModel(
                                    allApps.get(i).appName,
                                    allApps.get(i).appIcon,
                                    allApps.get(i).appPackageName,
                                    allApps.get(i).appinstalledDate,
                                    allApps.get(i).appsize,
                                    allApps.get(i).appCodeSize,
                                    allApps.get(i).appCacheSize,
                                    allApps.get(i).appExternalsize,
                                    allApps.get(i).appDataSize
                            ));
                        }
                    }
                    filteredResults.count = matches.size();
                    filteredResults.values = matches;
                }
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Runs on the main thread after performFiltering; replacing apps changes what
                // getItemCount and onBindViewHolder see from then on.
                apps = (ArrayList<AppListModel>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    public abstract void onItemClick(int pos, AppListModel app);


    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ItemAppBinding binding;
        public AppViewHolder(ItemAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
