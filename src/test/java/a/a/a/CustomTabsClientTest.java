/*
 * Binds BrowserTabsService under Robolectric, turns its binder into an ICustomTabsService through
 * asInterface, and checks that warmup, newSession and mayLaunchUrl deliver their arguments to the
 * service and return its answers.
 */
package a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsService;

import browser.BrowserTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsClientTest {

    @Test
    public void proxyCallsReachTheBrowserService() throws Exception {
        BrowserTabsService service = Robolectric.setupService(BrowserTabsService.class);
        ICustomTabsService client = ICustomTabsService.Stub.asInterface(service.onBind(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)));
        // A bare Binder has no local interface, so the callback is a proxy whose asBinder returns
        // this Binder, which then identifies the session.
        ICustomTabsCallback session = ICustomTabsCallback.Stub.asInterface(new Binder());
        Uri url = Uri.parse("https://example.com/page");
        Bundle extras = new Bundle();
        extras.putString("referrer", "app");

        assertTrue(client.warmup(7L));
        assertEquals(7L, service.warmupFlags);
        assertTrue(client.newSession(session));
        assertEquals(1, service.sessions.size());
        assertTrue(client.mayLaunchUrl(session, url, extras, Arrays.asList(new Bundle(), new Bundle())));
        // Two likely bundles in the list are stored as the count 2 for the URL.
        assertEquals(Integer.valueOf(2), service.likelyUrls.get(url));
        assertEquals("app", service.lastExtras.getString("referrer"));

        ICustomTabsCallback unknown = ICustomTabsCallback.Stub.asInterface(new Binder());
        // This Binder never went through newSession, so the service refuses it; the null extras
        // write the 0 marker and the list is sent as null.
        assertFalse(client.mayLaunchUrl(unknown, url, null, null));
    }

    @Test
    public void nullBinderGivesNoClient() {
        assertNull(ICustomTabsService.Stub.asInterface(null));
    }
}
