/*
 * Tests of sign-in against an entitlement server run as a separate JVM on the port named in
 * assets/settings.xml, started once for the class and destroyed after it. Sign-in is driven
 * through the authenticationService dialog, through the activity's own signIn, through a
 * DirectEntitlementService built by hand, and through the response parser alone. A successful
 * sign-in stores the token in the "EntitlementPrefs" preferences under "entitlementTicket".
 * waitForOperations keeps draining the main looper until the library model has no state-changing
 * operation left, so the network work that runs off the main thread can finish.
 */
package pl.pb.puls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.entitlement.DirectEntitlementParser;
import pl.pb.puls.entitlement.DirectEntitlementParserException;
import pl.pb.puls.entitlement.DirectEntitlementResponse;
import pl.pb.puls.entitlement.DirectEntitlementService;
import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.HttpUtils;

/**
 * Sign-in from the library page against the stand-in entitlement server, which the tests start at
 * the endpoint that the shipped settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared by all tests: started in startServer and destroyed in stopServer.
     */
    private static Process _server;

    private final Context _app = RuntimeEnvironment.getApplication();
    private LibraryActivity _activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Relative paths resolve against the working directory, so the tests must run from the
        // project root.
        String settings = new String(Files.readAllBytes(Paths.get("assets/settings.xml")), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("//localhost:(\\d+)/").matcher(settings);
        assertTrue(matcher.find());
        int port = Integer.parseInt(matcher.group(1));
        // Launches the server source file directly with the running JDK's java, passing the port
        // and the users file; output and errors go to one log file.
        _server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/entitlement-server/EntitlementServer.java", matcher.group(1), "stubs/entitlement-server/users.txt")
                .redirectOutput(new File("target/entitlement-server.log")).redirectErrorStream(true).start();
        // Up to 300 tries 50 ms apart, about 15 seconds; a successful connect means the server is
        // listening, and try-with-resources closes the probe socket.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        fail("The entitlement server did not start");
    }

    @AfterClass
    public static void stopServer() {
        _server.destroy();
    }

    @After
    public void closeDatabase() {
        OpenHelperManager.releaseHelper();
    }

    private SharedPreferences entitlementPrefs() {
        return _app.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE);
    }

    private DialogFragment openSignIn() {
        // Stored in the field because waitForOperations reads the activity's library model.
        _activity = Robolectric.setupActivity(LibraryActivity.class);
        LibraryActivityTest.mediator(_activity).call("authenticationService", "{\"method\":\"displaySignIn\"}");
        // The dialog is added from posted work, so the looper must drain first; the lookup is null
        // when no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
    }

    private void signIn(DialogFragment dialog, String email, String password) throws Exception {
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.auth_email)).setText(email);
        ((EditText) view.findViewById(R.id.auth_password)).setText(password);
        // The click starts the request, and the wait lets it finish before any assertions.
        view.findViewById(R.id.auth_sign_in).performClick();
        waitForOperations();
    }

    private void waitForOperations() throws Exception {
        // Up to 500 rounds of 10 ms; each round drains the main looper so results posted back from
        // the background can end the operation.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (_activity._libraryModel.getCurrentStateChangingOperation() == null) {
                return;
            }
            Thread.sleep(10);
        }
        fail("The sign-in did not end");
    }

    @Test
    public void aKnownUserSignsInFromThePage() throws Exception {
        DialogFragment dialog = openSignIn();
        // The service is activated before sign-in, so the update read below comes from the page's
        // last evaluated script.
        LibraryActivityTest.mediator(_activity).activate("authenticationService");
        signIn(dialog, "reader@example.com", "secret");
        // The dialog is removed only on success; the token sent to the page must equal the one
        // stored.
        assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
        String token = entitlementPrefs().getString("entitlementTicket", null);
        assertNotNull(token);
        JSONObject update = LibraryActivityTest.lastUpdate(_activity, "authenticationService").getJSONObject("update");
        assertTrue(update.getBoolean("isUserAuthenticated"));
        assertEquals("reader@example.com", update.getString("userName"));
        assertEquals(token, update.getString("token"));
    }

    @Test
    public void version1SignsInWithTheCredentialsInTheQuery() throws Exception {
        // Every integer setting reads as 1 here, not only the one that picks the protocol version.
        SettingsService version1 = new SettingsService(_app) {
            @Override
            public Integer getInteger(String key) {
                return 1;
            }
        };
        MainApplication app = (MainApplication) _app;
        // Built by hand with a real HttpUtils so it talks to the running server, with the device
        // utilities and parser taken from the app graph.
        DirectEntitlementService service = new DirectEntitlementService(new SignalFactory(), new HttpUtils(), version1,
                app.getApplicationGraph().get(DeviceUtils.class), app.getApplicationGraph().get(DirectEntitlementParser.class));
        assertNotNull(service.getToken("reader@example.com", "secret").token);
        // A wrong password gives a response with a null token rather than an exception.
        assertNull(service.getToken("reader@example.com", "wrong").token);
    }

    @Test
    public void aWrongPasswordKeepsTheDialogWithItsError() throws Exception {
        DialogFragment dialog = openSignIn();
        signIn(dialog, "reader@example.com", "wrong");
        assertNotNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
        // On failure the dialog stays, its error view is shown and no ticket is stored.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.auth_error).getVisibility());
        assertFalse(entitlementPrefs().contains("entitlementTicket"));

        // Clears the log so the first entitlement entry is the one caused by the empty email.
        ShadowLog.clear();
        signIn(dialog, "", "secret");
        assertFalse(entitlementPrefs().contains("entitlementTicket"));
        assertEquals("username or password was null or empty", ShadowLog.getLogsForTag("Dps.ENTITLEMENT").get(0).msg);
    }

    @Test
    public void aSignInDuringAnotherOperationRunsWhenThatOneIsRemoved() throws Exception {
        _activity = Robolectric.setupActivity(LibraryActivity.class);
        // Records every token the entitlement service dispatches, in order.
        final List<String> tokens = new ArrayList<String>();
        ((MainApplication) _app).getApplicationGraph().get(EntitlementService.class).getTokenChangedSignal()
                .add(new Signal.Handler<String>() {
                    @Override
                    public void onDispatch(String token) {
                        tokens.add(token);
                    }
                });
        // The first call returns an operation; the second, made while the first runs, returns
        // null, yet it still runs later and dispatches its own token.
        assertNotNull(_activity.signIn("reader@example.com", "secret"));
        assertNull(_activity.signIn("reader@example.com", "secret"));
        waitForOperations();
        assertEquals(2, tokens.size());
        assertNotEquals(tokens.get(0), tokens.get(1));
        // Two different tokens arrive, and the one stored is the second.
        assertEquals(tokens.get(1), entitlementPrefs().getString("entitlementTicket", null));
    }

    @Test
    public void displaySignInWhileSignedInDoesNothing() throws Exception {
        // commit writes synchronously, so the activity already sees a signed-in user and
        // displaySignIn shows no dialog.
        entitlementPrefs().edit().putString("entitlementTicket", "t").commit();
        assertNull(openSignIn());
    }

    @Test
    public void theParserReadsTokensErrorsAndRejectsBadNumbers() throws Exception {
        DirectEntitlementParser parser = ((MainApplication) _app).getApplicationGraph().get(DirectEntitlementParser.class);
        // A 200 result yields its authToken text as the token.
        assertEquals("tok", parser.parseSignInResponse(stream("<result httpResponseCode=\"200\"><authToken>tok</authToken></result>")).token);
        DirectEntitlementResponse error =
                parser.parseSignInResponse(stream("<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>"));
        // An error result keeps its code and errorCode and has no token.
        assertEquals(401, error.httpResponseCode);
        assertEquals("InvalidCredentials", error.errorCode);
        assertNull(error.token);
        try {
            // A non-numeric httpResponseCode must raise DirectEntitlementParserException rather
            // than return a response.
            parser.parseSignInResponse(stream("<result httpResponseCode=\"OK\"/>"));
            fail();
        } catch (DirectEntitlementParserException expected) {
        }
    }

    private static ByteArrayInputStream stream(String xml) {
        // Wraps the XML as UTF-8 bytes for the parser.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
