package app.brivolio;

/***
 * Utility class for handling global application configurations
 */
public final class AppConfig {

    /**
     * Global flag to check the environment in which the application is running
     */
    public static final Boolean DEBUG_MODE = false;
}
