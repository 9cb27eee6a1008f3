/*
 * A class whose only member is an injectable, empty constructor.
 */
package pl.pb.puls.auth;

import javax.inject.Inject;

public class AuthenticationHandlerFactory {

    @Inject
    public AuthenticationHandlerFactory() {
    }
}
