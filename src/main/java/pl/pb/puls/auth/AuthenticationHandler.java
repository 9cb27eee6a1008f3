/*
 * An empty class with no fields or methods.
 */
package pl.pb.puls.auth;

public class AuthenticationHandler {
}
