/*
 * Shows the sign-in form and reacts to two signals. One is the provider's authentication-changed
 * signal, subscribed while the view exists. The other is the work-done signal of each SignIn that
 * a click starts. Both handlers move to the UI thread before touching the dialog, and
 * onDestroyView drops the provider subscription.
 */
package pl.pb.puls.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.R;
import pl.pb.puls.library.operation.Operation;
import pl.pb.puls.library.operation.SignIn;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * The sign-in dialog. Signing in goes to the activity's ISignInHandler; the dialog closes once the
 * user is authenticated and shows its error line when the sign-in fails.
 */
public class AuthenticationFragment extends DialogFragment {

    @Inject
    AuthenticationProvider _authenticationProvider;

    @Inject
    ThreadUtils _threadUtils;

    /**
     * Set in onCreateView and hidden again at the start of each new attempt.
     */
    private TextView _errorView;

    /**
     * Added in onCreateView and removed in onDestroyView, so it only receives dispatches while the
     * view exists.
     */
    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(final Boolean authenticated) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A false dispatch leaves the dialog open. isAdded keeps a detached fragment
                    // from being dismissed, and dismissAllowingStateLoss still works after the
                    // activity has saved its state.
                    if (authenticated && isAdded()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    };

    private final Signal.Handler<Operation<Void>> _signInDoneHandler = new Signal.Handler<Operation<Void>>() {
        @Override
        public void onDispatch(final Operation<Void> operation) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a failed operation, one with a throwable, shows the error line; success
                    // is left to the authentication handler, which closes the dialog.
                    if (operation.getThrowable() != null && _errorView != null) {
                        _errorView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Field injection happens here, so both injected fields are set before any lifecycle method
     * runs.
     */
    public AuthenticationFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authentication_dialog, container, false);
        final EditText email = view.findViewById(R.id.auth_email);
        final EditText password = view.findViewById(R.id.auth_password);
        _errorView = view.findViewById(R.id.auth_error);
        view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any earlier error so it does not stay up during a new attempt.
                _errorView.setVisibility(View.GONE);
                // The hosting activity must implement ISignInHandler, or this cast throws
                // ClassCastException.
                SignIn signIn = ((ISignInHandler) getActivity()).signIn(email.getText().toString(),
                        password.getText().toString());
                // Null means the sign-in did not start, so no handler is added and the error line
                // stays hidden.
                if (signIn != null) {
                    // Each attempt subscribes to the done signal of its own operation.
                    signIn.getWorkDoneSignal().addOnce(_signInDoneHandler);
                }
            }
        });
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the add in onCreateView. Without it, the provider's signal would keep this
        // fragment reachable through the handler after the view is gone.
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        super.onDestroyView();
    }
}
