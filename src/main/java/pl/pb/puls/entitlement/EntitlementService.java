package pl.pb.puls.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.ViewerException;
import pl.pb.puls.ViewerExceptionCode;
import pl.pb.puls.auth.AuthenticationProvider;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.SharedPreferencesFactory;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;

/**
 * Signs the user in through the direct entitlement server and keeps the ticket and user name in
 * the "EntitlementPrefs" preferences. Signed in means a ticket is stored.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

    static final String PREFS = "EntitlementPrefs";
    static final String TICKET = "entitlementTicket";
    static final String USER_NAME = "userName";

    private final SharedPreferences _preferences;
    private final BackgroundExecutor _backgroundExecutor;
    private final DirectEntitlementService _directEntitlementService;
    private final DeviceUtils _deviceUtils;
    private final Signal<Boolean> _authenticationChangedSignal;
    private final Signal<String> _tokenChangedSignal;

    @Inject
    public EntitlementService(SharedPreferencesFactory sharedPreferencesFactory, BackgroundExecutor backgroundExecutor,
                              DirectEntitlementService directEntitlementService, DeviceUtils deviceUtils,
                              SignalFactory signalFactory) {
        _preferences = sharedPreferencesFactory.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        _backgroundExecutor = backgroundExecutor;
        _directEntitlementService = directEntitlementService;
        _deviceUtils = deviceUtils;
        _authenticationChangedSignal = signalFactory.createSignal();
        _tokenChangedSignal = signalFactory.createSignal();
    }

    public String getToken() {
        return _preferences.getString(TICKET, null);
    }

    public String getUserName() {
        return _preferences.getString(USER_NAME, null);
    }

    @Override
    public boolean isAuthenticated() {
        return getToken() != null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    public Signal<String> getTokenChangedSignal() {
        return _tokenChangedSignal;
    }

    /**
     * Signs in with the credentials. A response without a token signs nobody in and throws.
     */
    public void signIn(String emailAddress, String password) throws Exception {
        DirectEntitlementResponse response = _directEntitlementService.getToken(emailAddress, password);
        if (response.token == null) {
            throw new ViewerException(ViewerExceptionCode.INVALID_CREDENTIALS,
                    "Sign in failed: " + response.httpResponseCode + " " + response.errorCode) {
            };
        }
        _preferences.edit().putString(TICKET, response.token).putString(USER_NAME, emailAddress).commit();
        _tokenChangedSignal.dispatch(response.token);
        _authenticationChangedSignal.dispatch(true);
    }

    /**
     * A ticket that an older viewer stored is not trusted: it is dropped, so the user signs in
     * again.
     */
    public void queueAuthenticate() {
        _backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                _preferences.edit().remove(TICKET).remove(USER_NAME).commit();
                _authenticationChangedSignal.dispatch(false);
            }
        });
    }

    /**
     * Drops the device id, so the next sign-in registers the device under a new one.
     */
    public void queueReregisterDevice() {
        _backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                _deviceUtils.clearDeviceId();
            }
        });
    }
}
