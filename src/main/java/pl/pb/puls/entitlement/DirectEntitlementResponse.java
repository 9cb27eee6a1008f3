/*
 * Mutable sign-in result, where -1 and nulls mean nothing was received.
 */
package pl.pb.puls.entitlement;

public class DirectEntitlementResponse
{
    public int httpResponseCode = -1;
    public String token = null;
    public String errorCode = null;
}
