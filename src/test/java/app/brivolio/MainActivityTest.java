/*
 * Drives MainActivity under Robolectric with packages installed into the shadow package manager
 * before each start. Each test finds rows by the name they display and checks listing, name
 * search, APK extraction, uninstall and launching an app. InterstitialAd.show here reports the ad
 * closed at once, so the action that follows the ad has run by the time performClick returns.
 */
package app.brivolio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import app.brivolio.adapter.AppListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    /**
     * Registers a package whose label comes from nonLocalizedLabel and whose version name is
     * always "1.2"; tests call it before start because the list reads the installed packages when
     * its view is created.
     */
    private static void install(String name, String packageName, String sourceDir, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.sourceDir = sourceDir;
        info.nonLocalizedLabel = name;
        info.flags = flags;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.2";
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    /**
     * setup takes the activity through create, start and resume; settle then runs what those steps
     * queued on the main looper.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Advances the paused main looper by 100 ms of simulated time, running the tasks that fall due
     * in that span.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_apps);
    }

    /** The row that shows the app of that name, or null when none does. */
    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.atv_app_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private void setApkPath(String path) {
        // commit writes synchronously, so the folder is stored before any click needs it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.apk_path), path).commit();
    }

    @Test
    public void listsInstalledApps() {
        install("Maps", "com.example.maps", "/data/maps.apk", 0);
        install("Notes", "com.example.notes", "/data/notes.apk", 0);
        start();
        TextView packageName = row("Notes").findViewById(R.id.atv_app_package_name);
        assertEquals("com.example.notes", packageName.getText().toString());
        assertNotNull(row("Maps"));
    }

    @Test
    public void searchKeepsAppsWhoseNameStartsWithTheQuery() throws Exception {
        install("Maps", "com.example.maps", "/data/maps.apk", 0);
        install("Gmail", "com.example.gmail", "/data/gmail.apk", 0);
        install("Notes", "com.example.notes", "/data/notes.apk", 0);
        start();
        AppListAdapter adapter = (AppListAdapter) list().getAdapter();
        // Baseline count before any query; the later steps compare against it.
        int all = adapter.getItemCount();
        EditText search = activity.findViewById(R.id.et_search);

        // On a device performFiltering runs on a worker thread while the main thread binds rows
        // (Robolectric's Filter runs both steps at once), so it alone must leave the rows alone.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        // Calling performFiltering alone computes results without publishing them, so the
        // adapter's count must not change yet.
        performFiltering.invoke(adapter.getFilter(), "ma");
        assertEquals(all, adapter.getItemCount());

        search.setText("ma");
        settle();
        // Of Maps, Gmail and Notes only Maps starts with "ma", and it does so as "Ma", so case is
        // ignored; Gmail holds "ma" only in the middle and is dropped.
        assertEquals(1, adapter.getItemCount());
        assertNotNull(row("Maps"));
        assertNull(row("Gmail"));

        search.setText("");
        // An empty query brings back every app counted before the search.
        settle();
        assertEquals(all, adapter.getItemCount());
        assertNotNull(row("Gmail"));
        assertNotNull(row("Notes"));
    }

    @Test
    public void extractCopiesTheApkAfterTheAd() throws Exception {
        File source = folder.newFile("base.apk");
        byte[] bytes = new byte[3000];
        // Each byte is its index modulo 256, so a copy that is cut short or shifted no longer
        // matches.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(source.toPath(), bytes);
        File destination = folder.newFolder("apks");
        setApkPath(destination.getPath());
        install("Notes", "com.example.notes", source.getPath(), 0);
        start();

        row("Notes").findViewById(R.id.atv_app_extract).performClick();

        // The file name joins the app label and version: "Notes" and "1.2" give "Notes(1.2).apk".
        assertArrayEquals(bytes, Files.readAllBytes(new File(destination, "Notes(1.2).apk").toPath()));
        assertEquals("Apk File stored at " + destination.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractToMissingFolderWritesNothing() throws Exception {
        // The folder is never created, so extraction must neither create it nor show a toast.
        File missing = new File(folder.getRoot(), "missing");
        setApkPath(missing.getPath());
        install("Notes", "com.example.notes", folder.newFile("base.apk").getPath(), 0);
        start();

        row("Notes").findViewById(R.id.atv_app_extract).performClick();

        assertFalse(missing.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uninstallAsksTheSystemAfterTheAd() throws Exception {
        install("Notes", "com.example.notes", "/data/notes.apk", 0);
        install("Settings", "com.example.settings", "/system/settings.apk", ApplicationInfo.FLAG_SYSTEM);
        start();
        // Settings carries FLAG_SYSTEM, so its row hides the uninstall action.
        assertEquals(View.GONE, row("Settings").findViewById(R.id.atv_app_uninstall).getVisibility());

        row("Notes").findViewById(R.id.atv_app_uninstall).performClick();

        // The uninstall request has already started because the ad closed during the click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, intent.getAction());
        assertEquals("package:com.example.notes", intent.getDataString());
        // the ad's closed callback requested the next ad
        Field interstitialAd = MainActivity.class.getDeclaredField("interstitialAd");
        interstitialAd.setAccessible(true);
        // show cleared the loaded flag, so true here proves loadAd was called again after the ad.
        assertTrue(((InterstitialAd) interstitialAd.get(activity)).isLoaded());
    }

    @Test
    public void clickOnRowLaunchesTheApp() {
        install("Maps", "com.example.maps", "/data/maps.apk", 0);
        install("Notes", "com.example.notes", "/data/notes.apk", 0);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.maps";
        launcher.activityInfo.name = "com.example.maps.Main";
        // Only Maps gets a launcher activity, so Notes has nothing to open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.maps"), launcher);
        start();

        row("Notes").performClick();
        // With no launcher entry for Notes, the click starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        row("Maps").performClick();
        assertEquals("com.example.maps.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
