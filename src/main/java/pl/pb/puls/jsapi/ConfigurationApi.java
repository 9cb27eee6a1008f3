/*
 * Gives JavaScript the app's configuration as configurationService. getInitJson sends the
 * application ID, the marketing version and the viewer version. call answers canOpenURL queries:
 * it asks ExternalIntentHandler whether the URL can be handled and replies through sendUpdate with
 * the caller's callbackId.
 */
package pl.pb.puls.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.ExternalIntentHandler;

/**
 * Not a singleton, unlike the other services here, so each injection may receive its own instance.
 */
public class ConfigurationApi extends JsApiService {
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;
	
	@Inject
	public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}
	
	@Override
	public String getName() {
		return "configurationService";
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject root = null;
		
		try {
			root = new JSONObject();
			JSONObject update = new JSONObject();
			root.put("path", getName());
			update.put("applicationID", _deviceUtils.getApplicationId());
			update.put("applicationVersion", _deviceUtils.getMarketingVersion());
			update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
			root.put("update", update);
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
			
			if (method.equals("canOpenURL")) {
				// Both url and callbackId are required. A missing key throws and is logged below,
				// and an empty value skips the reply, so the JavaScript callback never fires.
				String url = action.data.getString("url");
				String callbackId = action.data.getString("callbackId");
				if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId)) {
					// The reply has no path key, only update with callbackId and urlCanBeOpened,
					// e.g. {"update":{"callbackId":"7","urlCanBeOpened":false}}.
					JSONObject root = new JSONObject();
					JSONObject update = new JSONObject();
					update.put("callbackId", callbackId);
					update.put("urlCanBeOpened", canUrlBeOpened(url));
					root.put("update", update);
					sendUpdate(root);
				}
			}	
			else  {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");	
			}
		}
		catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	/**
	 * Returns false unless the handler reports true; any exception from parsing or resolving also
	 * yields false.
	 */
	private boolean canUrlBeOpened(String url) {
		boolean canBeOpened = false;
		try {
			Uri uri = Uri.parse(url);
			canBeOpened = _externalIntentHandler.canHandleUri(uri);
		}
		catch(Exception e) {
			// a URL that fails to parse or be resolved counts as not openable
		}
		return canBeOpened;
	}
}
