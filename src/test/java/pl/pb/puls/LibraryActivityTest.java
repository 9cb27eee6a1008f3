/*
 * Robolectric tests that build LibraryActivity and check which library fragment it shows, when it
 * finishes at once, when the analytics prompt appears, and what the page's JavaScript bridge
 * services reply. The helpers find the fragment by its tag, take its WebView and then the
 * JsApiMediator registered on that WebView. lastUpdate drains the main looper and parses the last
 * script the page evaluated, a window.onServiceUpdate call, back into its JSON argument. Analytics
 * events are read back from log entries under one tag, and the ORMLite helper is released after
 * every test.
 */
package pl.pb.puls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.jsapi.JsApiMediator;
import pl.pb.puls.utils.AssetUtils;

/**
 * The library screen and the services its page reaches through the mediator.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    /**
     * The Robolectric application context, used for system services, broadcasts and the overridden
     * services below.
     */
    private final Context _app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Gives back the ORMLite helper that the activity took, so no database helper stays held
        // when the next test builds a new activity.
        OpenHelperManager.releaseHelper();
    }

    private static Fragment libraryFragment(LibraryActivity activity) {
        // Returns null when the activity finished before adding a fragment, which
        // aSecondLaunchIntoATaskWithARootFinishes relies on.
        return activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
    }

    private static WebView page(LibraryActivity activity) {
        // The cast assumes the HTML fragment is shown; its root view is the WebView that hosts the
        // library page.
        return (WebView) libraryFragment(activity).getView();
    }

    static JsApiMediator mediator(LibraryActivity activity) {
        // Package-private so SignInTest can reach the same bridge; the shadow returns the object
        // added under the mediator's interface name.
        return (JsApiMediator) shadowOf(page(activity)).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE);
    }

    static JSONObject lastUpdate(LibraryActivity activity, String service) throws Exception {
        // Service replies may be posted to the main thread, so they run before the last evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page(activity)).getLastEvaluatedJavascript();
        String prefix = "window.onServiceUpdate(\"" + service + "\", ";
        // The script itself is the failure message, so a mismatch shows what the page was actually
        // sent.
        assertTrue(js, js.startsWith(prefix));
        // Drops the prefix and the last two characters; for a script ending in ");" this leaves
        // only the JSON object passed as the second argument.
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    private static List<ShadowLog.LogItem> trackedEvents() {
        // Each tracked event is expected as one log line under this tag, with the event name and
        // its variables as the message.
        return ShadowLog.getLogsForTag("Dps.ANALYTICS");
    }

    @Test
    public void launchShowsTheHtmlLibraryOrElseTheNativeList() {
        // setup() runs the full lifecycle through resume and visible, so the fragment transaction
        // has run.
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        Fragment shown = libraryFragment(controller.get());
        assertTrue(shown instanceof HtmlLibraryFragment);
        assertEquals("file:///android_asset/library/index.html", shadowOf(page(controller.get())).getLastLoadedUrl());
        // The same Fragment object is found after recreation, so the activity does not add a
        // second one on restart.
        controller.recreate();
        assertSame(shown, libraryFragment(controller.get()));

        controller = Robolectric.buildActivity(LibraryActivity.class);
        // The override must be set between buildActivity and setup, because the choice of fragment
        // is made during create.
        controller.get()._assetUtils = new AssetUtils(_app) {
            @Override
            public boolean isHtmlLibraryAvailable() {
                return false;
            }
        };
        controller.setup();
        assertTrue(libraryFragment(controller.get()) instanceof NativeLibraryFragment);
    }

    @Test
    public void aSecondLaunchIntoATaskWithARootFinishes() {
        // A new-task launch while the activity is not the task root makes it finish during create,
        // before any fragment is added.
        Intent intent = new Intent(_app, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        assertNull(libraryFragment(controller.get()));
    }

    @Test
    public void theAnalyticsPromptShowsUntilAnswered() {
        Robolectric.buildActivity(LibraryActivity.class).setup();
        // The first launch shows the prompt because the answer has not been stored yet.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the click's posted work finish before the dialog record is reset and a second
        // activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LibraryActivity.class).setup();
        // No dialog on the second launch shows the answer outlived the first activity.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theAnalyticsPromptNeverShowsWithoutTheSetting() {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).create();
        // Runs the pending add so the fragment exists and its settings service can be replaced
        // before start and resume.
        controller.get().getFragmentManager().executePendingTransactions();
        ((HtmlLibraryFragment) libraryFragment(controller.get()))._settingsService = new SettingsService(_app) {
            @Override
            public Boolean getBoolean(String key) {
                // Every boolean setting reads as null here, and with that the prompt stays hidden.
                return null;
            }
        };
        controller.start().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void configurationServiceReportsTheAppAndAnswersCanOpenUrl() throws Exception {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        // activate answers synchronously with a JSON string whose "update" object holds the
        // initial state.
        JSONObject init = new JSONObject(mediator(activity).activate("configurationService")).getJSONObject("update");
        assertEquals("pl.pb.puls", init.getString("applicationID"));
        assertEquals("1.0.0", init.getString("applicationVersion"));
        assertEquals("32.5.6", init.getString("adobeApplicationVersion"));

        mediator(activity).call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"nothing://here\",\"callbackId\":\"7\"}");
        JSONObject reply = lastUpdate(activity, "configurationService").getJSONObject("update");
        assertEquals("7", reply.getString("callbackId"));
        assertFalse(reply.getBoolean("urlCanBeOpened"));

        String before = shadowOf(page(activity)).getLastEvaluatedJavascript();
        mediator(activity).call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://a.b/\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Without a callbackId no new script is evaluated, so the very same String object is still
        // the last one.
        assertSame(before, shadowOf(page(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void deviceServiceReportsTheDeviceAndNetworkChanges() throws Exception {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        JSONObject init = new JSONObject(mediator(activity).activate("deviceService")).getJSONObject("update");
        assertEquals(36, init.getString("deviceId").length());
        assertTrue(init.getString("os").startsWith("Android "));
        assertFalse(init.getBoolean("isPurchasingEnabled"));
        assertTrue(init.getBoolean("isOnline"));
        assertTrue(init.has("deviceName"));
        assertTrue(init.has("networkType"));

        ConnectivityManager cm = (ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network; the broadcast below is what makes the activity push a
        // new deviceService update.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        _app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        JSONObject update = lastUpdate(activity, "deviceService").getJSONObject("update");
        assertEquals("WIFI", update.getString("networkType"));
        assertTrue(update.getBoolean("isOnline"));

        // With no active network the update reports networkType UNKNOWN and isOnline false.
        shadowOf(cm).setActiveNetworkInfo(null);
        _app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        update = lastUpdate(activity, "deviceService").getJSONObject("update");
        assertEquals("UNKNOWN", update.getString("networkType"));
        assertFalse(update.getBoolean("isOnline"));
    }

    @Test
    public void analyticsServiceTracksUntilTheUserRefuses() throws Exception {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        JsApiMediator mediator = mediator(activity);
        // entitlementCategory "single" is not logged as a variable but turns into
        // purchaseType=SINGLE; the purchase-complete call has no category and logs
        // purchaseType=UNKNOWN.
        mediator.call("analyticsService", "{\"method\":\"trackPurchaseStart\",\"event\":{\"variables\":"
                + "{\"entitlementCategory\":\"single\",\"productId\":\"p1\",\"customVariable3\":\"c3\"}}}");
        mediator.call("analyticsService", "{\"method\":\"trackPurchaseComplete\",\"event\":{\"variables\":"
                + "{\"productId\":\"p1\",\"purchasePrice\":\"1.99\"}}}");
        mediator.call("analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent10\","
                + "\"variables\":{\"stackId\":\"s1\"}}}");
        mediator.call("analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent11\","
                + "\"variables\":{}}}");
        // Four calls yield three entries; the customEvent11 call with empty variables logs
        // nothing.
        List<ShadowLog.LogItem> events = trackedEvents();
        assertEquals(3, events.size());
        assertEquals("FOLIO_PURCHASE_START {productId=p1, customVariable3=c3, purchaseType=SINGLE}", events.get(0).msg);
        assertEquals("FOLIO_PURCHASE_COMPLETE {productId=p1, purchasePrice=1.99, purchaseType=UNKNOWN}", events.get(1).msg);
        assertEquals("CUSTOM_EVENT10 {stackId=s1}", events.get(2).msg);

        // Refusing the prompt stops tracking, so the later event adds no log entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mediator.call("analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent1\","
                + "\"variables\":{}}}");
        assertEquals(3, trackedEvents().size());
    }
}
