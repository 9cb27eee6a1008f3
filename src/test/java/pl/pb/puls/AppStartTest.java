/*
 * Runs the real application under Robolectric and checks what its start-up does to the preference
 * files: the stored viewer version, the entitlement ticket and user name, and the device id. It
 * also checks the one-time deletion of legacy folio folders on external storage. Each test seeds
 * UpgradePrefs and EntitlementPrefs, runs init again on the same application, and polls until the
 * background work has written its results.
 */
package pl.pb.puls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.utils.DeviceUtils;

/**
 * The start through the real application class: the graph, its static injections and the
 * upgrade check with its real collaborators.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return _app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, 10 ms apart, which is about five seconds. The final assert then
        // fails the test if the condition never became true.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Restarts the app as after an update, with the given stored version and ticket. */
    private void restartWith(String oldVersion, String ticket) {
        // clear drops the stored version. Marking the cleanup as done keeps folder deletion out of
        // these restarts.
        prefs("UpgradePrefs").edit().clear().putBoolean("cleanUpLegacyFoliosDone", true).commit();
        // Passing null leaves no version stored, which models an install that never recorded one.
        if (oldVersion != null) {
            prefs("UpgradePrefs").edit().putString("oldViewerVersion", oldVersion).commit();
        }
        // A user name is stored so the tests can check whether it is cleared.
        prefs("EntitlementPrefs").edit().putString("entitlementTicket", ticket).putString("userName", "u").commit();
        _app.init();
    }

    @Test
    public void firstRunStoresTheVersionAndQueuesNothing() throws Exception {
        // The version is already recorded by the application's own start, which runs before this
        // test body.
        assertEquals("32.5.6", prefs("UpgradePrefs").getString("oldViewerVersion", null));
        String deviceId = _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId();
        // Waits for the background cleanup to finish, so the second id read comes after all
        // start-up work.
        waitFor(() -> prefs("UpgradePrefs").getBoolean("cleanUpLegacyFoliosDone", false));
        assertEquals(deviceId, _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId());
    }

    @Test
    public void upgradeFrom31_2QueuesReregistrationAndAuthentication() throws Exception {
        String deviceId = _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId();
        // Upgrading from 31.2.0 is expected to drop the ticket and also the device id.
        restartWith("31.2.0", "old-ticket");
        assertEquals("32.5.6", prefs("UpgradePrefs").getString("oldViewerVersion", null));
        waitFor(() -> !prefs("EntitlementPrefs").contains("entitlementTicket"));
        waitFor(() -> !prefs("DevicePrefs").contains("deviceId"));
        // The stored id is gone, so getDeviceId generates a new UUID that differs from the one
        // read before.
        assertNotEquals(deviceId, _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId());
        assertFalse(_app.getApplicationGraph().get(EntitlementService.class).isAuthenticated());
    }

    @Test
    public void upgradeFrom31_3QueuesAuthenticationOnly() throws Exception {
        String deviceId = _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId();
        restartWith("31.3.0", "old-ticket");
        waitFor(() -> !prefs("EntitlementPrefs").contains("entitlementTicket"));
        // From 31.3.0, the ticket and user name go, but the device id stays.
        assertNull(prefs("EntitlementPrefs").getString("userName", null));
        assertEquals(deviceId, _app.getApplicationGraph().get(DeviceUtils.class).getDeviceId());
    }

    @Test
    public void aTicketWithoutAVersionIsAnOlderInstall() throws Exception {
        // With a ticket and no stored version, start-up treats the install as an upgrade and
        // records the current version.
        restartWith(null, "old-ticket");
        assertEquals("32.5.6", prefs("UpgradePrefs").getString("oldViewerVersion", null));
        waitFor(() -> !prefs("EntitlementPrefs").contains("entitlementTicket"));
    }

    @Test
    public void legacyFolioFoldersAreDeletedOnce() throws Exception {
        File external = _app.getExternalFilesDir(null);
        File library = new File(external, ".library/folio");
        assertTrue(library.mkdirs());
        assertTrue(new File(external, ".temp").mkdirs());
        File kept = new File(external, "kept");
        assertTrue(kept.mkdirs());
        // Setting the flag to false makes the next init run the folder cleanup.
        prefs("UpgradePrefs").edit().putBoolean("cleanUpLegacyFoliosDone", false).commit();
        _app.init();
        waitFor(() -> prefs("UpgradePrefs").getBoolean("cleanUpLegacyFoliosDone", false));
        // The .library and .temp folders are deleted, and the sibling "kept" folder survives.
        assertFalse(new File(external, ".library").exists());
        assertFalse(new File(external, ".temp").exists());
        assertTrue(kept.exists());

        // On this second run the flag is already true, so the recreated folder must survive.
        assertTrue(library.mkdirs());
        _app.init();
        // No flag changes on this run, so there is nothing to poll; a fixed sleep gives any
        // background work time to act.
        Thread.sleep(200);
        assertTrue(library.exists());
    }
}
