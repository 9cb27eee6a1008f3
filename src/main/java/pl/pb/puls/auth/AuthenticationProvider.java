/*
 * Reports whether someone is signed in and gives the signal dispatched on changes.
 */
package pl.pb.puls.auth;

import pl.pb.puls.signal.Signal;

public interface AuthenticationProvider {

    Signal<Boolean> getAuthenticationChangedSignal();

    boolean isAuthenticated();
}
