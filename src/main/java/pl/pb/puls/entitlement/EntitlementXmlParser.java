/*
 * Declares a class with no fields or methods.
 */
package pl.pb.puls.entitlement;

public class EntitlementXmlParser {
}
