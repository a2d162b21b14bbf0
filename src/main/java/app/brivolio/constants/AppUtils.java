package app.brivolio.constants;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

/***
 * Helpers shared across the application
 */
public final class AppUtils {

    private static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @return a new request for an ad
     */
    public AdRequest getAdRequest() {
        return new AdRequest();
    }

    /**
     * Shows the message to the user as a {@link Toast}
     */
    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
