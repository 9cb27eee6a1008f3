/*
 * Exposes analytics tracking to JavaScript under the name analyticsService. call reads a method
 * name and an event object from the action data and forwards the event's variables to
 * TrackerService. The two purchase methods map to trackFolioPurchaseExtra with fixed event types,
 * and trackCustomEvent maps an event name through getCustomEventType to trackCustom. getInitJson
 * only announces the service path, and no state besides the injected tracker is kept.
 */
package pl.pb.puls.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pb.puls.analytics.PurchaseType;
import pl.pb.puls.analytics.TrackEventType;
import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;

/**
 * Marked singleton, so the graph hands out one shared instance.
 */
@Singleton
public class AnalyticsApi extends JsApiService {
	/**
	 * Tracker that receives every event forwarded by call; it is set once, by the injected
	 * constructor.
	 */
	TrackerService _trackerService;

	@Inject
	AnalyticsApi(TrackerService trackerService) {
		_trackerService = trackerService;
	}
	
	@Override
	public String getName() {
		return "analyticsService";
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject root = null;
		try {
			root = new JSONObject();
			root.put("path", getName());
		}
		catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			root = null;
		}
		return root;
	}
	
	@Override
	protected void call(JsApiAction action) {
		// The method name, the event and event.variables are read with the throwing getters, so an
		// action missing any of them is logged in the catch below and nothing is tracked.
		// Individual variables use optString, which yields an empty string for absent keys.
		try {
			String method = action.data.getString("method");
			JSONObject event = action.data.getJSONObject("event");
			JSONObject variables = event.getJSONObject("variables");
			
			if (method.equals("trackPurchaseStart")) {
				// Purchase start passes an empty string where trackPurchaseComplete passes
				// purchasePrice; every other argument is read the same way in both branches.
				_trackerService.trackFolioPurchaseExtra(
					TrackEventType.FOLIO_PURCHASE_START, 
					PurchaseType.fromString(variables.optString("entitlementCategory")),
					variables.optString("productId"),
					"",
					variables.optString("folioManifestId"),
					"",
					null,
					null,
					variables.optString("screenId"),
					variables.optString("stackId"),
					variables.optString("stackTitle"),
					variables.optString("customVariable1"),
					variables.optString("customVariable2"),
					variables.optString("customVariable3"),
					variables.optString("customVariable4"),
					variables.optString("customVariable5"),
					variables.optString("customVariable6"),
					variables.optString("customVariable7"),
					variables.optString("customVariable8"),
					variables.optString("customVariable9"),
					variables.optString("customVariable10"));
			} 
			else if (method.equals("trackPurchaseComplete")) {	
				_trackerService.trackFolioPurchaseExtra(
					TrackEventType.FOLIO_PURCHASE_COMPLETE, 
					PurchaseType.fromString(variables.optString("entitlementCategory")),
					variables.optString("productId"),
					"",
					variables.optString("folioManifestId"),
					variables.optString("purchasePrice"),
					null,
					null,
					variables.optString("screenId"),
					variables.optString("stackId"),
					variables.optString("stackTitle"),
					variables.optString("customVariable1"),
					variables.optString("customVariable2"),
					variables.optString("customVariable3"),
					variables.optString("customVariable4"),
					variables.optString("customVariable5"),
					variables.optString("customVariable6"),
					variables.optString("customVariable7"),
					variables.optString("customVariable8"),
					variables.optString("customVariable9"),
					variables.optString("customVariable10"));
			}
			else if (method.equals("trackCustomEvent")) {
				// The event name sits on the event object itself, not in variables. A name outside
				// customEvent1 to customEvent10 yields null, and the call is then dropped without
				// a log.
				TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));
				if(eventType != null) {
					_trackerService.trackCustom(
						 	eventType,
							variables.optString("productId"),
							variables.optString("folioManifestId"),
							variables.optString("purchasePrice"),
							variables.optString("screenId"),
							variables.optString("stackId"),
							variables.optString("stackTitle"),
							variables.optString("customVariable1"),
							variables.optString("customVariable2"),
							variables.optString("customVariable3"),
							variables.optString("customVariable4"),
							variables.optString("customVariable5"),
							variables.optString("customVariable6"),
							variables.optString("customVariable7"),
							variables.optString("customVariable8"),
							variables.optString("customVariable9"),
							variables.optString("customVariable10"));
				}
			} else {
				// Any other method name, including a misspelt one, ends here without tracking
				// anything.
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	/**
	 * Maps the exact, case-sensitive strings customEvent1 through customEvent10 to CUSTOM_EVENT1
	 * through CUSTOM_EVENT10. For example "customEvent3" gives CUSTOM_EVENT3, while
	 * "CustomEvent3", an empty string or null give null.
	 */
	private TrackEventType getCustomEventType(String event) {
		TrackEventType eventType = null;
		if(event != null) {
			if (event.equals("customEvent1")) {
                eventType = TrackEventType.CUSTOM_EVENT1;
            } else if (event.equals("customEvent2")) {
                eventType = TrackEventType.CUSTOM_EVENT2;
            } else if (event.equals("customEvent3")) {
                eventType = TrackEventType.CUSTOM_EVENT3;
            } else if (event.equals("customEvent4")) {
                eventType = TrackEventType.CUSTOM_EVENT4;
            } else if (event.equals("customEvent5")) {
                eventType = TrackEventType.CUSTOM_EVENT5;
            } else if (event.equals("customEvent6")) {
                eventType = TrackEventType.CUSTOM_EVENT6;
            } else if (event.equals("customEvent7")) {
                eventType = TrackEventType.CUSTOM_EVENT7;
            } else if (event.equals("customEvent8")) {
                eventType = TrackEventType.CUSTOM_EVENT8;
            } else if (event.equals("customEvent9")) {
                eventType = TrackEventType.CUSTOM_EVENT9;
            } else if (event.equals("customEvent10")) {
                eventType = TrackEventType.CUSTOM_EVENT10;
            }
		}
		return eventType;
	}
}
