/*
 * Drives a folio opened at article a2 with synthetic touch events and checks the results. Taps
 * toggle the action bar, vertical drags scroll the page, horizontal swipes change article, pinches
 * scale without leaving the article, and web overlays load on a tap or when their page shows.
 * Helpers build each MotionEvent, send it through the activity and idle the main looper, so posted
 * work has run before the assertions. Later tests call the overlay's WebViewClient, its JavaScript
 * bridge and a chrome client directly to check link routing, injected scripts, logging, alerts and
 * database quota.
 */
package pl.pb.puls.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import pl.pb.puls.InAppBrowserActivity;
import pl.pb.puls.content.overlays.web.WebOverlayView;
import pl.pb.puls.web.DpsWebChromeClient;
import pl.pb.puls.webview.DpsAbstractWebView;
import pl.pb.puls.webview.DpsWebViewJavascriptInterface;

/**
 * Touches, web overlays and the web-content bridge, on the sample folio's second article.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContentTest {

    /**
     * Each test builds its sample folio in this fresh folder, so the Folio.xml rewrite in one test
     * leaves the others untouched.
     */
    @Rule
    public TemporaryFolder _temp = new TemporaryFolder();

    private FolioActivity _activity;
    /**
     * Down time of the latest ACTION_DOWN; every later event of the same gesture reuses it, so
     * gesture handling sees them as one gesture.
     */
    private long _downTime;

    @After
    public void closeDatabase() {
        // OpenHelperManager keeps one shared helper in a static field; releasing it after each
        // test lets the next test's new application open its own database instead of going through
        // the old helper.
        OpenHelperManager.releaseHelper();
    }

    /**
     * Opens the folio from a folder intent, jumps to article a2 with a navto link and idles 100 ms
     * so the navigation and layout it posts have run.
     */
    private void openAtFeature(File root) throws Exception {
        _activity = FolioActivityTest.open(FolioActivityTest.folderIntent(root)).get();
        _activity._navigationController.handleNavToUri(Uri.parse("navto://a2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String shownArticle() {
        return FolioActivityTest.articleView(_activity).getArticle().getId();
    }

    private WebOverlayView overlay() {
        // The overlay is reached through fixed child positions: the scroll view is the article
        // view's first child, the page container is its first child, and the overlay is the
        // container's last child.
        ViewGroup scrollView = (ViewGroup) FolioActivityTest.articleView(_activity).getChildAt(0);
        ViewGroup pages = (ViewGroup) scrollView.getChildAt(0);
        WebOverlayView overlay = (WebOverlayView) pages.getChildAt(pages.getChildCount() - 1);
        // Robolectric's WebView takes no frame from layout: give it the one its layout params set.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlay.getLayoutParams();
        // The frame spans the margins plus the set size: with a left margin of 40 and a width of
        // 200, say, left is 40 and right is 240.
        overlay.setLeft(params.leftMargin);
        overlay.setTop(params.topMargin);
        overlay.setRight(params.leftMargin + params.width);
        overlay.setBottom(params.topMargin + params.height);
        return overlay;
    }

    /**
     * Sends one touch event with a pointer for each (x, y) pair in points; two pairs make pointers
     * 0 and 1, and an odd trailing value is dropped by the integer division.
     */
    private void touch(int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_DOWN) {
            _downTime = SystemClock.uptimeMillis();
        }
        // The arguments after the coordinates give meta state, button state, x and y precision,
        // device, edge flags, source and flags; all of them are zero except the two precisions,
        // which are 1.
        MotionEvent event = MotionEvent.obtain(_downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        _activity.dispatchTouchEvent(event);
        // Idling 10 ms after each event runs the handler messages it posted and moves the clock
        // on, so each later event gets a later event time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void swipe(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // Moves in four equal steps before lifting: from x 300 to 20 the moves go to 230, 160, 90
        // and 20.
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The extra 500 ms lets work posted with a delay after the tap run before the test looks
        // at the action bar or the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void touchesToggleTheHudScrollThePagesAndFlingBetweenArticles() throws Exception {
        openAtFeature(FolioActivityTest.sampleFolio(_temp));
        // Two taps at one spot toggle the action bar: the first shows it and the second hides it
        // again.
        tap(160, 440);
        assertTrue(_activity.getActionBar().isShowing());
        tap(160, 440);
        assertFalse(_activity.getActionBar().isShowing());

        View scrollView = FolioActivityTest.articleView(_activity).getChildAt(0);
        // Dragging up by 100 pixels scrolls the article's scroll view down rather than changing
        // article.
        swipe(160, 400, 160, 300);
        assertTrue(scrollView.getScrollY() > 0);

        // A right-to-left swipe moves on to a3, and the reverse swipe returns to a2.
        swipe(300, 300, 20, 300);
        assertEquals("a3", shownArticle());
        swipe(20, 300, 300, 300);
        assertEquals("a2", shownArticle());

        // A pinch: pointer 1 joins at index 1, then five moves spread the two pointers from 100
        // apart to 250 apart in x before both lift.
        touch(MotionEvent.ACTION_DOWN, 100, 300);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 200, 320);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, 100 - 15 * i, 300, 200 + 15 * i, 320);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 25, 300, 275, 320);
        touch(MotionEvent.ACTION_UP, 25, 300);
        // Scaling is still reported just after the pointers lift and ends only after another 500
        // ms of idling; the pinch neither shows the action bar nor changes article.
        assertTrue(_activity._gestureDetector.isScaling());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(_activity._gestureDetector.isScaling());
        assertFalse(_activity.getActionBar().isShowing());
        assertEquals("a2", shownArticle());
    }

    @Test
    public void aRightBoundFolioFlingsTheOtherWay() throws Exception {
        // With the folio's binding turned from left to right, the same right-to-left swipe reaches
        // the previous article, a1, instead of a3.
        openAtFeature(FolioActivityTest.sampleFolio(_temp, "binding=\"left\"", "binding=\"right\""));
        swipe(300, 300, 20, 300);
        assertEquals("a1", shownArticle());
    }

    @Test
    public void aHiddenOverlayLoadsOnATapAndTracksItsStart() throws Exception {
        openAtFeature(FolioActivityTest.sampleFolio(_temp));
        WebOverlayView overlay = overlay();
        // Before any tap the overlay is invisible and has loaded nothing, because autoStart is
        // false in the sample.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertNull(shadowOf(overlay).getLastLoadedUrl());
        // The tap at (100, 250) falls inside the overlay's frame. It shows and loads the overlay
        // and, unlike the taps in the first test, leaves the action bar hidden.
        tap(100, 250);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("http://example.com/", shadowOf(overlay).getLastLoadedUrl());
        assertFalse(_activity.getActionBar().isShowing());
        // Analytics events are logged under Dps.ANALYTICS; the tap must log an overlay start with
        // autoStart false and a URL click for overlay ov1 opened in the web viewer.
        String tracked = ShadowLog.getLogsForTag("Dps.ANALYTICS").toString();
        assertTrue(tracked, tracked.contains("OVERLAY_START {overlayId=ov1, overlayType=WEBVIEW, autoStart=false}"));
        assertTrue(tracked, tracked.contains("URL_CLICK {url=http://example.com/, destination=IN_WEB_VIEWER, overlayId=ov1"));
    }

    @Test
    public void anAutoStartOverlayLoadsWhenItsPageShows() throws Exception {
        File root = FolioActivityTest.sampleFolio(_temp);
        Path article = root.toPath().resolve("a2/Folio.xml");
        String xml = new String(Files.readAllBytes(article), StandardCharsets.UTF_8);
        // Switches autoStart on in a2's Folio.xml before opening, so the overlay loads as soon as
        // its page shows, without a tap.
        Files.write(article, xml.replace("autoStart=\"false\"", "autoStart=\"true\"").getBytes(StandardCharsets.UTF_8));
        openAtFeature(root);
        assertEquals(View.VISIBLE, overlay().getVisibility());
        assertEquals("http://example.com/", shadowOf(overlay()).getLastLoadedUrl());
        // The first analytics entry is that overlay start, now marked autoStart=true.
        assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").get(0).msg.contains("autoStart=true"));
    }

    /**
     * Reads an asset of the test application as UTF-8 text; try-with-resources closes the stream
     * even if reading fails.
     */
    private String asset(String path) throws Exception {
        try (InputStream is = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void linksInWebContentGoThroughNavigationOrOut() throws Exception {
        openAtFeature(FolioActivityTest.sampleFolio(_temp));
        WebOverlayView overlay = overlay();
        // Calls the overlay's WebViewClient directly: true means the app handled the URL itself,
        // and false leaves the load to the WebView.
        android.webkit.WebViewClient client = shadowOf(overlay).getWebViewClient();
        // A navto link switches the shown article to a3, and a goto link starts an activity whose
        // folioId extra is "other".
        assertTrue(client.shouldOverrideUrlLoading(overlay, "navto://a3"));
        assertEquals("a3", shownArticle());
        assertTrue(client.shouldOverrideUrlLoading(overlay, "goto://other"));
        assertEquals("other", shadowOf(_activity).getNextStartedActivity().getStringExtra("folioId"));
        // An http link is left to the WebView while a network is active; once there is no active
        // network, the client takes it over and returns true.
        assertFalse(client.shouldOverrideUrlLoading(overlay, "http://example.com/more"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(client.shouldOverrideUrlLoading(overlay, "http://example.com/more"));

        // Page start injects the early event bridge script and page finish injects the new-windows
        // script, each compared with the exact asset text; page finish also logs "Page finished"
        // under Dps.WEBVIEW.
        client.onPageStarted(overlay, "http://example.com/", null);
        assertEquals(asset("webview/adobe_event_bridge_early.js"), shadowOf(overlay).getLastEvaluatedJavascript());
        ShadowLog.clear();
        client.onPageFinished(overlay, "http://example.com/");
        assertEquals(asset("webview/adobedps_new_windows.js"), shadowOf(overlay).getLastEvaluatedJavascript());
        assertTrue(ShadowLog.getLogsForTag("Dps.WEBVIEW").toString().contains("Page finished"));
        // This line only checks that the bridge asset still contains this token.
        assertTrue(asset("webview/adobe_event_bridge.js").contains("VALUE_FROM_JAVA__IS_API_15"));

        // The JavaScript interface registered on the overlay under
        // DpsAbstractWebView.JAVASCRIPT_INTERFACE, the object page scripts call.
        DpsWebViewJavascriptInterface bridge = (DpsWebViewJavascriptInterface) shadowOf(overlay)
                .getJavascriptInterface(DpsAbstractWebView.JAVASCRIPT_INTERFACE);
        // WebView calls JavaScript interface methods off the main thread, so this call is made
        // from another thread. The navigation to a1 takes effect only once the main looper idles,
        // which shows it is posted there.
        Thread thread = new Thread(() -> bridge.openInNewWindow("navto://a1"));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a1", shownArticle());
        // A file URL opens InAppBrowserActivity; a scheme that no activity handles only logs, and
        // that message is the second Dps.WEBVIEW entry after the log is cleared.
        bridge.openInNewWindow("file:///sdcard/page.html");
        assertEquals(InAppBrowserActivity.class.getName(),
                shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLog.clear();
        bridge.openInNewWindow("nothing:here");
        assertEquals("No available activity for nothing:here", ShadowLog.getLogsForTag("Dps.WEBVIEW").get(1).msg);

        // Once a touchstart event has passed through the bridge, api15CanScroll returns true for
        // the call below.
        bridge.jsEvent("touchstart", 1, 2, 0, 0, true);
        assertTrue(bridge.api15CanScroll(1, 2, 0, 5));
    }

    @Test
    public void consoleMessagesAndAlertsAreLoggedAndQuotaDoubled() throws Exception {
        // Built without a WebView, because every callback below gets only plain values or null for
        // the view.
        DpsWebChromeClient chrome = new DpsWebChromeClient();
        // An ERROR console message is logged at Log.ERROR as its text, a newline and "    at
        // page.js:3"; a WARNING message is logged at Log.WARN.
        chrome.onConsoleMessage(new ConsoleMessage("broken", "page.js", 3, ConsoleMessage.MessageLevel.ERROR));
        chrome.onConsoleMessage(new ConsoleMessage("careful", "page.js", 4, ConsoleMessage.MessageLevel.WARNING));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Dps.WEBVIEW").get(0).type);
        assertEquals("broken\n    at page.js:3", ShadowLog.getLogsForTag("Dps.WEBVIEW").get(0).msg);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Dps.WEBVIEW").get(1).type);

        // The receiver sets confirmed[0] when the result is completed, which shows whether
        // onJsAlert answered the alert itself.
        final boolean[] confirmed = { false };
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = true;
            }
        });
        // With alerts off, as in a new client, the alert is consumed and confirmed without a
        // dialog; once alerts are enabled, the false return leaves the alert to the WebView's own
        // handling.
        assertTrue(chrome.onJsAlert(null, "http://example.com/", "hello", result));
        assertTrue(confirmed[0]);
        chrome.setJsAlertsEnabled(true);
        assertFalse(chrome.onJsAlert(null, "http://example.com/", "hello", result));

        AtomicLong quota = new AtomicLong();
        // The arguments are current quota 10, estimated size 300 and total quota 1000; the updater
        // receives 600, twice the estimated size.
        chrome.onExceededDatabaseQuota("http://example.com/", "db", 10, 300, 1000, quota::set);
        assertEquals(600, quota.get());
    }
}
