package pl.pb.puls.distribution;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.auth.AuthenticationProvider;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;

/**
 * Plain stand-in for the distribution service's sign-in, which is not to be had here: nobody is
 * ever signed in through it.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {

    private final Signal<Boolean> _authenticationChangedSignal;

    @Inject
    public DistributionService(SignalFactory signalFactory) {
        _authenticationChangedSignal = signalFactory.createSignal();
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }
}
