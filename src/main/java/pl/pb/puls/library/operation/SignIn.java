/*
 * An Operation whose work passes the stored username and password to EntitlementService.signIn on
 * the executor's thread. Anything that call throws becomes the operation's throwable, which
 * handlers of the work-done signal can read through getThrowable.
 */
package pl.pb.puls.library.operation;

import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.signal.SignalFactory;

/**
 * Signs the user in through the EntitlementService.
 */
public class SignIn extends Operation<Void> {

    private final EntitlementService _entitlementService;
    private final String _username;
    private final String _password;

    SignIn(SignalFactory signalFactory, EntitlementService entitlementService, String username, String password) {
        super(signalFactory);
        _entitlementService = entitlementService;
        _username = username;
        _password = password;
    }

    @Override
    protected void work() throws Throwable {
        _entitlementService.signIn(_username, _password);
    }
}
