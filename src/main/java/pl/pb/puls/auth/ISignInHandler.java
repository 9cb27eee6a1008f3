package pl.pb.puls.auth;

import pl.pb.puls.library.operation.SignIn;

public interface ISignInHandler {

    /**
     * Null when the sign-in could not start now.
     */
    SignIn signIn(String username, String password);
}
