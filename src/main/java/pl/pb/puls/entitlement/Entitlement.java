/*
 * Value object for a single entitlement, with four string fields that are compared, hashed and
 * printed together through Guava's Objects helpers. equals and hashCode use the same fields and
 * are null-safe, so instances work as keys in hash-based collections. The fields are public and
 * mutable, so an instance's hash changes when any field is changed after it has been stored.
 */
package pl.pb.puls.entitlement;

import com.google.common.base.Objects;

public class Entitlement
{
    public String productId = null;
    public String type = null;
    public String subscriberId = null;
    public String subscriberType = null;
    
    @Override
    public String toString()
    {
        return Objects.toStringHelper(this)
            .add("productId", productId)
            .add("type", type)
            .add("subscriberId", subscriberId)
            .add("subscriberType", subscriberType)
            .toString();
    }
    
    @Override
    public int hashCode()
    {
        return Objects.hashCode(productId, type, subscriberId, subscriberType);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result = false;
        // instanceof is false for null, so equals(null) returns false. A subclass instance with
        // the same four fields counts as equal.
        if (other instanceof Entitlement)
        {
            Entitlement that = (Entitlement)other;
            result = (Objects.equal(this.productId, that.productId) &&
                    Objects.equal(this.type, that.type) &&
                    Objects.equal(this.subscriberId, that.subscriberId) &&
                    Objects.equal(this.subscriberType, that.subscriberType));
        }
        return result;
    }
}
