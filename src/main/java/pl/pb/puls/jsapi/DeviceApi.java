/*
 * Publishes device and network facts to JavaScript as deviceService. getInitJson sends a snapshot
 * of the device ID, OS release, device name, purchasing availability and network state. onActivate
 * subscribes to the NetworkUtils network-change signal, so each later change is pushed through
 * sendUpdate with the new online flag and network type.
 */
package pl.pb.puls.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.purchasing.PurchasingServiceFactory;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.NetworkType;
import pl.pb.puls.utils.NetworkUtils;

@Singleton
public class DeviceApi extends JsApiService {
	private Signal.Handler<NetworkInfo> _networkChangeHandler = null;
	DeviceUtils _deviceUtils;
	NetworkUtils _networkUtils;
	PurchasingServiceFactory _purchasingServiceFactory;
	
	@Inject
	DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
		_deviceUtils = deviceUtils;
		_networkUtils = networkUtils;
		_purchasingServiceFactory = purchasingServiceFactory;
	}
	
	@Override
	public String getName() {
		return "deviceService";
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject root = null;
		
		try {
			root = new JSONObject();
			JSONObject update = new JSONObject();
			root.put("path", getName());
			update.put("deviceId", _deviceUtils.getDeviceId());
			update.put("os", "Android " + Build.VERSION.RELEASE);
			update.put("deviceName", _deviceUtils.getDeviceName());
			// Purchasing counts as enabled whenever the factory returns any service, without
			// checking it further.
			update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			update.put("isOnline", _networkUtils.isOnline());
			// The snapshot reads isOnline and the network type separately, so they come from two
			// queries rather than from one NetworkInfo.
			update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
			// The visitor ID is the same value as deviceId.
			update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
			root.put("update", update);
		}
		catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			root = null;
		}
		return root;
	}
	
	@Override
	public JSONObject onActivate() {		
		_networkChangeHandler = new Signal.Handler<NetworkInfo>() {
			@Override
			public void onDispatch(NetworkInfo networkInfo) {
				JSONObject root = new JSONObject();
				JSONObject update = new JSONObject();
				// A null or disconnected NetworkInfo reports isOnline false and networkType
				// UNKNOWN; only a connected one is classified with NetworkType.getNetworkType.
				boolean isConnected = (networkInfo != null && networkInfo.isConnected());
				try {
					update.put("networkType", (isConnected ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString()));
					update.put("isOnline", isConnected);
					root.put("update", update);
				}
				catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
				
				// Change updates carry no path key, only the two changed fields.
				sendUpdate(root);
			}
		};
		_networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);	

		return super.onActivate();
	}
}
