/*
 * Signs a user in against the direct entitlement server and returns a DirectEntitlementResponse.
 * getToken reads the protocol version and endpoint from SettingsService and adds the app
 * identifiers from DeviceUtils. It builds the request through HttpUtils and hands a successful
 * body to DirectEntitlementParser. Missing credentials, a missing endpoint, no connection or a
 * non-success status all produce a response without a token, while network exceptions propagate to
 * the caller.
 */
package pl.pb.puls.entitlement;

import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.HttpUtils;
import pl.pb.puls.utils.UriUtils;

@Singleton
public class DirectEntitlementService
{
    private HttpUtils _httpUtils;
    private SettingsService _settingsService;
    private DeviceUtils _deviceUtils;
    private DirectEntitlementParser _xmlParser;
    
    @Inject
    public DirectEntitlementService(
        SignalFactory signalFactory,
        HttpUtils httpUtils,
        SettingsService settingsService,
        DeviceUtils deviceUtils,
        DirectEntitlementParser xmlParser)
    {
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _xmlParser = xmlParser;
    }
    
    public DirectEntitlementResponse getToken(String emailAddress, String password) throws Exception
    {
        HttpURLConnection connection = null;
        DirectEntitlementResponse der = new DirectEntitlementResponse();
        
        // An empty email or password skips any network call, and the default response, with code
        // -1, is returned.
        if (!Strings.isNullOrEmpty(emailAddress) && !Strings.isNullOrEmpty(password))
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String data = null;
            // A version other than 1 or 2 still sends a GET request, but it carries no credentials
            // and only the app parameters below.
            int version = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");
            String method = "GET";
            if (version == 1)
            {
                // version 1 uses GET request with username and password in URL
                params.add(new BasicNameValuePair("emailAddress", emailAddress));
                params.add(new BasicNameValuePair("password", password));
            } else if (version == 2)
            {
                // version 2 uses POST request with XML containing username and password in body
                method = "POST";
                data = _xmlParser.createCredentialsPayload(emailAddress, password);
            }
            
            // These identifiers are added for every version, so in version 2 they still travel as
            // parameters next to the XML body.
            params.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
            params.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
            params.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));
            
            try
            {
                String endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
                if (!Strings.isNullOrEmpty(endpoint))
                {
                    List<Header> headers = new ArrayList<Header>();
                    headers.add(new BasicHeader("Accept", "application/xml"));
                    // The request path is the endpoint joined with "/SignInWithCredentials".
                    // params, data, method and the XML content type come from the version branch
                    // above.
                    connection = _httpUtils.createConnection(
                        UriUtils.combinePathParts(endpoint, "/SignInWithCredentials"),
                        params,
                        data,
                        headers,
                        "application/xml",
                        method,
                        0L);
                    if (connection != null)
                    {
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        // A success status only means the server answered. The result element's
                        // errorCode, as read by the parser, still has to be checked by the caller.
                        if (HttpUtils.isHttpSuccessful(responseCode))
                        {
                            // http response code is successful
                            // http could be 200 even if errorCode in result tag. check in the parser
                            der = _xmlParser.parseSignInResponse(connection.getInputStream());
                        } else
                        {
                            // For a failed status, only the code is kept, so for example a 401
                            // gives httpResponseCode 401 with a null token.
                            der.httpResponseCode = responseCode;
                            DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.", responseCode);
                        }
                    } else
                    {
                        DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", endpoint);
                    }
                } else
                {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
                }
            } finally
            {
                if (connection != null)
                {
                    // The connection is disconnected even when connect, reading or parsing throws.
                    connection.disconnect();
                }
            }
        } else
        {
            DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
        }
        
        // Guarantees callers a non-null response even if the parser returns null.
        if (der == null)
        {
            der = new DirectEntitlementResponse();
        }
        
        return der;
    }
}
