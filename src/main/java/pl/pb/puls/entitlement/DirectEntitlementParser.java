/*
 * Builds the XML credentials body sent to the direct entitlement server and reads its sign-in
 * reply into a DirectEntitlementResponse. Both methods are stateless, so the one shared singleton
 * instance serves every caller, while the XmlPullParser setup, text reading and tag skipping come
 * from BaseXmlParser.
 */
package pl.pb.puls.entitlement;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.pb.puls.utils.BaseXmlParser;

@Singleton
public class DirectEntitlementParser extends BaseXmlParser
{
    @Inject
    DirectEntitlementParser()
    {}
    
    public String createCredentialsPayload(String emailAddress, String password) throws DirectEntitlementParserException
    {
        // The content escaper turns markup characters into entities, for example "a&b" becomes
        // "a&amp;b", so a password cannot break the XML. A null email or password becomes an empty
        // element, and the null Locale means no localized formatting.
        Escaper escaper = XmlEscapers.xmlContentEscaper();
        return String.format(
            (Locale) null,
            "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>",
            escaper.escape((emailAddress == null) ? "" : emailAddress),
            escaper.escape((password == null) ? "" : password));
    }
    
    public DirectEntitlementResponse parseSignInResponse(InputStream is) throws DirectEntitlementParserException
    {
        DirectEntitlementResponse der = new DirectEntitlementResponse();
        
        if (is != null)
        {
            try
            {
                XmlPullParser parser = createParser(is);
                // Walks sibling events until the first END_TAG and ignores everything that is not
                // a start tag, such as text and whitespace.
                while (parser.next() != XmlPullParser.END_TAG)
                {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                    {
                        continue;
                    }
                    
                    String name = parser.getName();
                    if (name.equals("result"))
                    {
                        // If the httpResponseCode attribute is missing or not numeric, parseInt
                        // throws NumberFormatException, which is wrapped below like the other
                        // failures.
                        der.httpResponseCode = Integer.parseInt(parser.getAttributeValue(null, "httpResponseCode"));
                        der.errorCode = parser.getAttributeValue(null, "errorCode");
                    } else if (name.equals("authToken"))
                    {
                        der.token = readXmlTextNoFail(parser);
                    } else
                    {
                        // Unknown elements are consumed whole, nested children included, so their
                        // end tags do not end the loop early.
                        skipTag(parser);
                    }
                }
            } catch (IOException e)
            {
                throw new DirectEntitlementParserException(e);
            } catch (XmlPullParserException e)
            {
                throw new DirectEntitlementParserException(e);
            } catch (NumberFormatException e)
            {
                throw new DirectEntitlementParserException(e);
            } finally
            {
                if (is != null)
                {
                    // The stream is closed on every path, and an error during close is ignored so
                    // that it cannot hide the parse result or exception.
                    try { is.close(); } catch(Exception e) {}
                }
            }
        }
        
        // With a null stream, the defaults are returned: code -1, no token and no error code.
        return der;
    }
}
