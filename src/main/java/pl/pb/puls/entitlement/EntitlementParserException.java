/*
 * Checked wrapper for a failure raised while parsing an entitlement.
 */
package pl.pb.puls.entitlement;

public class EntitlementParserException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    public EntitlementParserException(Throwable cause)
    {
        super(cause);
    }
}
