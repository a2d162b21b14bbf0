package app.brivolio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.brivolio.MainActivity;
import app.brivolio.R;
import app.brivolio.constants.Constants;
import app.brivolio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * View controller class for {@link RecyclerView} of {@link AppListFragment}.
 * Intended to handle the view functionalities of the {@link RecyclerView}.
 *
 * @see {@link ViewHolder} which defines the layout of all {@link View}'s used here.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> implements Filterable, View.OnClickListener {

    private final ArrayList<AppInfo> visibleApps;
    private final ArrayList<AppInfo> allApps;
    // context of the activity to which this adapter is attached
    private final Context context;

    /**
     * Constructor for initialising variables
     * @param applist apps listed in the device
     */
    public AppListAdapter(Context context, List<AppInfo> applist) {
        this.context = context;
        // This is the caller's own list, not a copy. It must be an ArrayList, and filtering
        // changes it in place; allApps below is a separate copy.
        visibleApps = (ArrayList<AppInfo>) applist;
        allApps = new ArrayList<>();
        allApps.addAll(applist);
    }

    @Override
    public int getItemCount() {
        // Counts only the apps passing the current filter.
        return visibleApps.size();
    }

    /**
     * Creates and returns a custom filter for this {@link RecyclerView}
     * @return The custom filter for the adapter
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            /**
             * Filters the adapter according to the constraint passes as arguments
             * @param constraint the query input
             * @return the {@link FilterResults} for this query
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs off the main thread; publishResults runs on the main thread afterwards.
                final FilterResults filterResults = new FilterResults();
                // Perform filtering operation
                if (constraint == null || constraint.length() == 0) {
                    // An empty query restores every app; allApps itself is handed over and is only
                    // copied from.
                    filterResults.values = allApps;
                    filterResults.count = allApps.size();
                } else {
                    // A list of its own, so visibleApps, which the main thread reads, changes only
                    // in publishResults.
                    ArrayList<AppInfo> filteredApps = new ArrayList<>();
                    for (AppInfo appInfo : allApps) {
                        // Case-insensitive prefix match on the name: "ma" matches "Maps" but not
                        // "Gmail".
                        if (appInfo.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            filteredApps.add(appInfo);
                        }
                    }
                    filterResults.values = filteredApps;
                    filterResults.count = filteredApps.size();
                }
                return filterResults;
            }

            /**
             * Updates the {@link RecyclerView} adapter with the correct filtered data.
             * @param constraint The query input
             * @param results    The filtered data received from {@link #performFiltering(CharSequence)}
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                visibleApps.clear();
                // results.values is always a list of AppInfo, as set by performFiltering.
                visibleApps.addAll((List<AppInfo>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * On-click listener attached to all the appropriate child {@link View}'s of {@link ViewHolder}
     * @param v the {@link View} object that was clicked
     * @see {@link ViewHolder} sector of the {@link AppListAdapter} class.
     */
    @Override
    public void onClick(View v) {
        // Each clickable view carries its row's AppInfo as tag, set in onBindViewHolder().
        AppInfo app = (AppInfo) v.getTag();
        switch (v.getId()) {
            case R.id.atv_app_extract:
                // Extract and uninstall only work when the adapter was created with MainActivity
                // as context; otherwise the click is ignored.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showAdAndRun(app, Constants.ACTION_EXTRACT);
                }
                break;
            case R.id.atv_app_uninstall:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showAdAndRun(app, Constants.ACTION_UNINSTALL);
                }
                break;
            // Any other view using this listener launches the app.
            default:
                // apps without a launcher activity have no launch intent
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
        }
    }

    /**
     * Overridden method for handling behavior on binding new view.
     * @param holder for {@link AppListAdapter}
     * @param position of the holder in adapter
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = visibleApps.get(position);
        holder.name.setText(app.getName());
        holder.icon.setImageDrawable(app.getIcon());
        holder.packageName.setText(app.getPackageName());
        // System apps get no uninstall button.
        holder.uninstallButton.setVisibility(app.isSystemApp() ? View.GONE : View.VISIBLE);
        // Tags and listeners are set on every bind because holders are reused; a stale tag would
        // act on the previous row's app.
        holder.uninstallButton.setTag(app);
        holder.uninstallButton.setOnClickListener(this);
        holder.extractButton.setTag(app);
        holder.extractButton.setOnClickListener(this);
        holder.itemView.setTag(app);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Overridden method to inflate the adapter layout
     * @param parent   for {@link ViewHolder}
     * @param viewType
     * @return The {@link ViewHolder} object for {@link AppListAdapter}
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app, parent, false));
    }

    /***
     * Save a backup of all the apps in the device
     */
    public void updateAllApps() {
        // Overwrites the backup with the current visible list, so calling this while a filter is
        // active keeps only the filtered subset.
        allApps.clear();
        allApps.addAll(visibleApps);
        notifyDataSetChanged();
    }

    /**
     * View Holder class for {@link AppListAdapter} for initialising and restoring {@link View} objects.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView icon;
        AppCompatTextView name, packageName, uninstallButton, extractButton;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.aiv_app_icon);
            name = itemView.findViewById(R.id.atv_app_name);
            packageName = itemView.findViewById(R.id.atv_app_package_name);
            uninstallButton = itemView.findViewById(R.id.atv_app_uninstall);
            extractButton = itemView.findViewById(R.id.atv_app_extract);
            // Both button backgrounds must be GradientDrawable shapes, or these casts throw
            // ClassCastException.
            GradientDrawable bg = (GradientDrawable) uninstallButton.getBackground();
            // As a non-static inner class, the holder uses the adapter's context for resources and
            // colors.
            int borderWidth = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
            bg.setStroke(borderWidth, ContextCompat.getColor(context, android.R.color.holo_red_dark));
            ((GradientDrawable) extractButton.getBackground()).setStroke(borderWidth, ContextCompat.getColor(context, android.R.color.holo_blue_dark));
        }
    }
}
