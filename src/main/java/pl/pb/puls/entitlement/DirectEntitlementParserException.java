/*
 * Checked wrapper around I/O, XML or number errors from direct entitlement parsing.
 */
package pl.pb.puls.entitlement;

public class DirectEntitlementParserException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    public DirectEntitlementParserException(Throwable cause)
    {
        super(cause);
    }
}
