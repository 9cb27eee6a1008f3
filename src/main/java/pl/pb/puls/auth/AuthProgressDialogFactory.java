/*
 * A class whose only member is an empty constructor marked for injection.
 */
package pl.pb.puls.auth;

import javax.inject.Inject;

public class AuthProgressDialogFactory {

    @Inject
    public AuthProgressDialogFactory() {
    }
}
