// Stand-in for a browser's custom tabs service, the remote side that a.a.a.ICustomTabsService talks
// to: the browser is another program and can't be had here. androidx.browser's CustomTabsService
// decodes the transactions; this service keeps what it is told and answers for the sessions it accepted.
package browser;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrowserTabsService extends CustomTabsService {

    public long warmupFlags;
    public final List<CustomTabsSessionToken> sessions = new ArrayList<>();
    /** URLs that may be launched, each with the count of other likely bundles that came with it */
    public final Map<Uri, Integer> likelyUrls = new LinkedHashMap<>();
    public Bundle lastExtras;

    @Override
    protected boolean warmup(long flags) {
        warmupFlags = flags;
        return true;
    }

    @Override
    protected boolean newSession(CustomTabsSessionToken sessionToken) {
        sessions.add(sessionToken);
        return true;
    }

    @Override
    protected boolean mayLaunchUrl(CustomTabsSessionToken sessionToken, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (!sessions.contains(sessionToken)) {
            return false;
        }
        likelyUrls.put(url, otherLikelyBundles == null ? 0 : otherLikelyBundles.size());
        lastExtras = extras;
        return true;
    }

    @Override
    protected Bundle extraCommand(String commandName, Bundle args) {
        return null;
    }

    @Override
    protected boolean updateVisuals(CustomTabsSessionToken sessionToken, Bundle bundle) {
        return false;
    }

    @Override
    protected boolean requestPostMessageChannel(CustomTabsSessionToken sessionToken, Uri postMessageOrigin) {
        return false;
    }

    @Override
    protected int postMessage(CustomTabsSessionToken sessionToken, String message, Bundle extras) {
        return RESULT_FAILURE_DISALLOWED;
    }

    @Override
    protected boolean validateRelationship(CustomTabsSessionToken sessionToken, int relation, Uri origin, Bundle extras) {
        return false;
    }

    @Override
    protected boolean receiveFile(CustomTabsSessionToken sessionToken, Uri uri, int purpose, Bundle extras) {
        return false;
    }
}
