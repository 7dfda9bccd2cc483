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

/**
 * Lists installed apps with their size breakdown and supports name search through getFilter.
 * Subclasses handle row taps in onItemClick.
 */
public abstract class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> implements Filterable {
    private Context context;
    private ArrayList<AppListModel> apps;
    private ArrayList<AppListModel> filteredApps;

    public AppListAdapter(ArrayList<AppListModel> apps, Context context) {

        this.apps = apps;
        this.filteredApps=apps;
        this.context = context;
    }

    @Override
    public AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAppBinding binding = ItemAppBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AppViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AppListAdapter.AppViewHolder holder, final int position) {
        // Binds from apps, which after a search is the last published filter result, so positions
        // refer to the filtered list, not the full set.
        final AppListModel app = apps.get(position);
        holder.binding.appNameText.setText(app.getAppName());
        holder.binding.packageNameText.setText(app.getAppPackageName());
        holder.binding.appIcon.setImageDrawable(app.getAppIcon());

        // All five size fields go through FormatUtils.formatSize, so they share one display
        // format.
        holder.binding.totalAppSizeText.setText(FormatUtils.formatSize(app.getAppsize()));
        holder.binding.dataMemoryText.setText(FormatUtils.formatSize(app.getAppDataSize()));
        holder.binding.cacheMemoryText.setText(FormatUtils.formatSize(app.getAppCacheSize()));
        holder.binding.externalMemoryText.setText(FormatUtils.formatSize(app.getAppExternalsize()));
        holder.binding.codeMemoryText.setText(FormatUtils.formatSize(app.getAppCodeSize()));

        holder.itemView.setOnClickListener(view -> onRowClicked(position, app, view));
    }

    /**
     * Removes from both the full set and the shown list, so the app stays gone once the search is
     * cleared. Every row is redrawn afterwards.
     */
    public void removeApp(AppListModel app){

        filteredApps.remove(app);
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
                ArrayList<AppListModel> tempList=new ArrayList<>();
                // filteredApps holds the full, unfiltered data set
                if(filteredApps==null) {
                    // Takes a snapshot of apps when no full set exists yet.
                    filteredApps=new ArrayList<>(apps);
                }
                if (constraint == null || constraint.length() == 0) {
                    filteredResults.count = filteredApps.size();
                    filteredResults.values = filteredApps;
                }else {
                    CharSequence filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < filteredApps.size(); i++) {
                        String data=filteredApps.get(i).appName.toLowerCase();
                        if (data.toLowerCase().startsWith(filterPattern.toString())) {
                            // Matches are added as new AppListModel objects built from the same
                            // field values, not as the original objects.
                            tempList.add(new AppListModel(
                                    filteredApps.get(i).appName,
                                    filteredApps.get(i).appIcon,
                                    filteredApps.get(i).appPackageName,
                                    filteredApps.get(i).appinstalledDate,
                                    filteredApps.get(i).appsize,
                                    filteredApps.get(i).appCodeSize,
                                    filteredApps.get(i).appCacheSize,
                                    filteredApps.get(i).appExternalsize,
                                    filteredApps.get(i).appDataSize
                            ));
                        }
                        else if(data.toLowerCase().contains(filterPattern.toString())) {
                            tempList.add(new AppListModel(
                                    filteredApps.get(i).appName,
                                    filteredApps.get(i).appIcon,
                                    filteredApps.get(i).appPackageName,
                                    filteredApps.get(i).appinstalledDate,
                                    filteredApps.get(i).appsize,
                                    filteredApps.get(i).appCodeSize,
                                    filteredApps.get(i).appCacheSize,
                                    filteredApps.get(i).appExternalsize,
                                    filteredApps.get(i).appDataSize
                            ));
                        }
                    }
                    filteredResults.count = tempList.size();
                    filteredResults.values = tempList;
                }
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults filus) {
                // Runs on the main thread. Replacing apps here is what makes getItemCount and
                // onBindViewHolder follow the search.
                apps = (ArrayList<AppListModel>) filus.values;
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
