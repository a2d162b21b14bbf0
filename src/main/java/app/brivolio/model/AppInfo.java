/*
 * Holds one installed app's label, package name, version name, APK path, icon and system flag;
 * every field is final and set once by the constructor, so an instance never changes after it is
 * built.
 */
package app.brivolio.model;

import android.graphics.drawable.Drawable;

/***
 * An app installed in the device
 */
public class AppInfo {

    private final String name;
    private final String packageName;
    private final String version;
    /**
     * Path of the APK file; the extraction tests copy the file found here.
     */
    private final String sourceDir;
    private final Drawable icon;
    /**
     * True when the FLAG_SYSTEM bit was set in the app's flags; such apps show no uninstall
     * action.
     */
    private final boolean systemApp;

    public AppInfo(String name, String packageName, String version, String sourceDir, Drawable icon, boolean systemApp) {
        this.name = name;
        this.packageName = packageName;
        this.version = version;
        this.sourceDir = sourceDir;
        this.icon = icon;
        this.systemApp = systemApp;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSystemApp() {
        return systemApp;
    }
}
