package app.brivolio.constants;

/***
 * Constants shared across the application
 */
public final class Constants {

    /**
     * Actions that {@link app.brivolio.MainActivity#showAdAndRun} performs after the ad
     */
    public static final int ACTION_EXTRACT = 1;
    public static final int ACTION_UNINSTALL = 2;
}
