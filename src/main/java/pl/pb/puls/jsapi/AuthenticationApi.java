/*
 * Bridges user authentication state to JavaScript as authenticationService. onActivate subscribes
 * to the provider's authentication-changed signal and, when the provider is an EntitlementService,
 * to its token-changed signal; each dispatch pushes an update through sendUpdate. getUpdateJson
 * builds the initial payload and both kinds of change payload. call lets JavaScript ask for the
 * sign-in screen.
 */
package pl.pb.puls.jsapi;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pb.puls.LibraryActivity;
import pl.pb.puls.MainApplication;
import pl.pb.puls.auth.AuthenticationProvider;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.signal.Signal;

@Singleton
public class AuthenticationApi extends JsApiService {
	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	private Signal.Handler<String> _tokenChangedHandler = null;
	private AuthenticationProvider _authenticationProvider;
	
	@Inject
	AuthenticationApi(AuthenticationProvider authenticationProvider) {
		_authenticationProvider = authenticationProvider;
	}
	
	@Override
	public String getName() {
		return "authenticationService";
	}
	
	@Override
	public JSONObject onActivate() {
		_authenticationChangedHandler = new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean value) {
				try {
					// Change updates carry a null path, unlike the init payload, and include the
					// new authentication value, the user name and the token.
					sendUpdate(getUpdateJson(null, value));
				}
				catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
		
		// Token changes exist only for an EntitlementService provider. Other providers get no
		// token handler and always report an empty token.
		if (_authenticationProvider instanceof EntitlementService) {
			_tokenChangedHandler = new Signal.Handler<String>() {
				@Override
				public void onDispatch(String value) {
					try {
						// Passing a null value yields an update holding only the token.
						sendUpdate(getTokenUpdateJson(null));
					}
					catch (JSONException e) {
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				}
			};
			((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
		}
		
		return super.onActivate();
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject root = null;
		try {
			root = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
		}
		catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			root = null;
		}
		return root;
	}
	
	@Override
	protected void call(JsApiAction action) {
		try {
			String method = action.data.getString("method");
			
			if (method.equals("displaySignIn")) {
				// displaySignIn does nothing when the user is already authenticated or when the
				// current activity is not a LibraryActivity. Other method names are ignored
				// without a log.
				if (!_authenticationProvider.isAuthenticated()) {
					final Activity currentActivity = MainApplication.getCurrentActivity();
					if (currentActivity instanceof LibraryActivity) {
						// showAuthentication touches the UI, so it is run on the activity's UI
						// thread.
						currentActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((LibraryActivity)currentActivity).showAuthentication();
							}
						});
					}
				}
			}
		}
		catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	private JSONObject getTokenUpdateJson(String path) throws JSONException {
		return getUpdateJson(path, null);
	}
	
	/**
	 * Example: an EntitlementService with user name null and token "abc", given value true, yields
	 * {"path":path,"update":{"isUserAuthenticated":true,"userName":"","token":"abc"}}. With value
	 * null only "token" is set. A null path passed to JSONObject.put removes the key.
	 */
	private JSONObject getUpdateJson(String path, Boolean value) throws JSONException {
		JSONObject root = new JSONObject();
		JSONObject update = new JSONObject();
		String token = null;
		String userName =  null;
		
		if (_authenticationProvider instanceof EntitlementService) {
			EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
			token = entitlementService.getToken();
			userName = entitlementService.getUserName();
		}
		
		root.put("path", path);
		
		if (value != null) {
			update.put("isUserAuthenticated", value);
			update.put("userName", (userName == null) ? "" : userName);
		}
		
		update.put("token", (token == null) ? "" : token);
		root.put("update", update);
		return root;
	}
}
