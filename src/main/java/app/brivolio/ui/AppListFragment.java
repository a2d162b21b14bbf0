/*
 * Builds the app list screen: the view is inflated, an empty list goes to the adapter, and the
 * loop fills that same list with one AppInfo per package the package manager reports.
 * updateAllApps runs once the list is full, and each change of the search text is passed to the
 * adapter's filter.
 */
package app.brivolio.ui;

import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brivolio.R;
import app.brivolio.adapter.AppListAdapter;
import app.brivolio.model.AppInfo;

import java.util.ArrayList;

/**
 * Lists the apps installed in the device, with a search by name.
 */
public class AppListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        ArrayList<AppInfo> apps = new ArrayList<>();
        final AppListAdapter adapter = new AppListAdapter(getActivity(), apps);
        RecyclerView recyclerView = view.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        PackageManager packageManager = getActivity().getPackageManager();
        // Flags 0 asks for no extra package details; applicationInfo still supplies label, icon,
        // path and flags.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // Label and icon are loaded here for every package before the view is returned.
            apps.add(new AppInfo(info.loadLabel(packageManager).toString(), packageInfo.packageName,
                    packageInfo.versionName, info.sourceDir, info.loadIcon(packageManager),
                    (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
        }
        adapter.updateAllApps();

        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text goes to the filter on each change, so typing "ma" filters
                // for "m" and then for "ma".
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}
