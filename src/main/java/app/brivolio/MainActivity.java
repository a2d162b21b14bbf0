package app.brivolio;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.brivolio.constants.AppUtils;
import app.brivolio.constants.Constants;
import app.brivolio.model.AppInfo;
import app.brivolio.ui.AppListFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * View controller class for {@link MainActivity}
 *
 * Contains UI elements for Managing {@link Fragment}'s.
 */

public class MainActivity extends AppCompatActivity {

    private SharedPreferences preferences;

    /**
     * Read only by the ad callback below; set together with pendingApp in showAdAndRun and never
     * cleared afterwards.
     */
    private int pendingAction;

    private FragmentManager fragmentManager;

    private InterstitialAd interstitialAd;

    private AppInfo pendingApp;

    /***
     * Initialises and loads interstitialAd. When the ad is closed, a new ad is loaded
     * and the pending action is performed.
     */
    private void setupInterstitialAd() {
        // Called from onCreate before the layout is set; the callback below is the only place a
        // deferred action runs.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new request is made each time this callback fires, before the deferred action
                // runs.
                interstitialAd.loadAd(AppUtils.getInstance().getAdRequest());
                if (pendingAction == Constants.ACTION_EXTRACT) {
                    saveApk(pendingApp);
                } else if (pendingAction == Constants.ACTION_UNINSTALL) {
                    uninstallApp(pendingApp);
                }
            }
        });
        interstitialAd.loadAd(AppUtils.getInstance().getAdRequest());
    }

    /***
     * Copies the selected app's apk file to the preferred location as set in settings.
     * @param app The selected app
     */
    public void saveApk(AppInfo app) {
        try {
            File sourceLocation = new File(app.getSourceDir());
            // The directory comes from the preference saved under apk_path, falling back to the
            // external storage root. The file is named name(version).apk, e.g. "Notes(1.2).apk";
            // an existing file of that name is overwritten.
            File destinationLocation = new File(preferences.getString(getString(R.string.apk_path), Environment.getExternalStorageDirectory().getPath()), app.getName()+"("+app.getVersion()+").apk");
            // Both streams are closed on leaving the block, also when a read or write throws.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(destinationLocation)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            AppUtils.getInstance().showMessage(this, "Apk File stored at " + destinationLocation.getParent());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows and interstitialAd to user before performing desired action
     * @param app Selected app on which action has to be performed
     * @param action action to be performed after showing adds
     */
    public void showAdAndRun(AppInfo app, int action) {
        // When isLoaded() returns true the action is stored and deferred to the ad callback;
        // otherwise it runs at once. An action other than the two constants does nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            pendingAction = action;
            pendingApp = app;
            interstitialAd.show();
        } else {
            if (action == Constants.ACTION_EXTRACT) {
                saveApk(app);
            } else if (action == Constants.ACTION_UNINSTALL) {
                uninstallApp(app);
            }
        }
    }

    /***
     * Loads and shows the fragment requested
     * @param fragmentClass The class of which the Fragment is to be shown
     * @param addToBackStack defines whether the transaction is added to the back stack
     */
    public void showFragment(Class fragmentClass, boolean addToBackStack) {
        Fragment fragment = null;
        // If the method returns early below, this transaction is never committed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // look for an existing instance of the fragment,
        // tagged with its simple class name
        fragment = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());

        if (fragment == null) {
            // if no instance exists yet, create a new one
            try {
                // Needs an accessible no-argument constructor; if instantiation fails the fragment
                // stays null and the method returns below.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (fragment == null) {
            // the requested fragment could not be created,
            // since there is no point in adding a null object
            // to the container view, the method just returns
            return;
        }

        // the requested fragment exist, find the fragment currently
        // attached to the container view
        Fragment frgToHide = fragmentManager.findFragmentById(R.id.fl_container);
        if (frgToHide != null) {
            // if the attached fragment exists, hide it
            transaction.hide(frgToHide);
        }

        // the fragment is now guaranteed to be non null
        // if requested, add the transaction to the back stack so pressing the back key
        // will trigger the fragment managers default back option
        if (addToBackStack) {
            transaction.addToBackStack(fragmentClass.getSimpleName());
        }

        // Lookup and add both use the simple class name as tag, so two fragment classes with the
        // same simple name would share one entry.
        if (fragment.isAdded()) {
            // the fragment is already added, simply show it
            transaction.show(fragment);
        } else {
            // add the fragment with the desired tag
            transaction.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
        }

        // The commit is applied later on the main thread; calling this after the activity state is
        // saved throws IllegalStateException.
        transaction.commit();
    }

    /***
     * Calls method to uninstall the app passed as param.
     * @param app The app to be uninstalled.
     */
    public void uninstallApp(AppInfo app) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        // The system shows its own confirmation before the package is removed.
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        startActivity(intent);
    }

    //---------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //---------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupInterstitialAd();
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // fragmentManager and preferences stay null until here, so showFragment and saveApk must
        // not run before onPostCreate.
        fragmentManager = getFragmentManager();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // initialise the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After recreation the restored list fragment is found by its tag and reused rather than
        // added again.
        showFragment(AppListFragment.class, false);
    }

}
