/*
 * Acts as the library screen. At creation it shows either the HTML or the native library fragment,
 * depending on whether an HTML library is available. Sign-in requests go to that fragment when it
 * can handle them and to the library model otherwise. Its services are injected from the
 * application graph in the constructor. When a sign-in cannot start because a state-changing
 * operation is already running, it queues a single retry for when that operation is removed.
 */
package pl.pb.puls;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import pl.pb.puls.auth.AuthProgressDialogFactory;
import pl.pb.puls.auth.AuthenticationFragment;
import pl.pb.puls.auth.AuthenticationHandlerFactory;
import pl.pb.puls.auth.ISignInHandler;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.library.operation.SignIn;
import pl.pb.puls.purchasing.PurchasingActivity;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.AssetUtils;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.NetworkUtils;

public class LibraryActivity
        extends PurchasingActivity
        implements ISignInHandler {

    @Inject AssetUtils _assetUtils;
    @Inject AuthProgressDialogFactory _authProgressDialogFactory;
    @Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
    @Inject DeviceUtils _deviceUtils;
    @Inject ExternalIntentHandler _externalIntentHandler;
    @Inject LibraryModel _libraryModel;
    @Inject NetworkUtils _networkUtils;
    @Inject SettingsService _settingsService;

    public LibraryActivity() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        // An instance launched with FLAG_ACTIVITY_NEW_TASK into a task it does not root closes
        // itself before any layout is set; a non-root launch without that flag carries on
        // normally.
        if (!isTaskRoot()) {
            final Intent launchingIntent = getIntent();
            if ((launchingIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
                DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
                finish();
                return;
            }
        }
        
        _deviceUtils.setOrientationFromManifestLock(this);
        super.setContentView(R.layout.library_activity);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // After recreation the fragment manager already holds the tagged fragment, so it is reused
        // instead of being rebuilt, and the HTML or native choice is made only when no fragment
        // exists.
        Fragment libraryScreenFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
        if (libraryScreenFragment == null) {
            if (isHTMLLibraryEnabled()) {
                libraryScreenFragment = new HtmlLibraryFragment();
            }
            else {
                libraryScreenFragment = new NativeLibraryFragment();
            }
        }
        ft.replace(R.id.libraryActvity_frgContainer_fl, libraryScreenFragment, "libraryFragmentTag");
        ft.commit();
    }

    public void showAuthentication() {
        // The tag check stops a second sign-in dialog from opening. executePendingTransactions
        // makes the new dialog findable by its tag straight away, so a quick second call also sees
        // it.
        if (getFragmentManager().findFragmentByTag("authDialog") == null) {
            AuthenticationFragment signInFragment = new AuthenticationFragment();
            signInFragment.show(getFragmentManager(), "authDialog");
            getFragmentManager().executePendingTransactions();
        }
    }

    public boolean shouldDisableNativeAlert() {
        return isHTMLLibraryEnabled();
    }

    private boolean isHTMLLibraryEnabled() {
        return _assetUtils.isHtmlLibraryAvailable();
    }

    @Override
    public  SignIn signIn(String username, String password) {
        SignIn signInOperation;
        Fragment libraryScreenFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
        if (libraryScreenFragment instanceof ISignInHandler) {
            signInOperation = ((ISignInHandler) libraryScreenFragment).signIn(username, password);
        }
        else {
            signInOperation = _libraryModel.signIn(username, password);
        }

        // A null operation is taken to mean that the current state-changing operation blocks
        // sign-in. One retry is registered on that operation's removed signal and null is returned
        // now, so the caller never receives the operation that the retry starts.
        if (signInOperation == null) {
            // retry once the currently running state-changing operation is removed
            _libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler() {

                @Override
                public void onDispatch(Object object) {
                    signIn(username, password);
                }
            });
            return null;
        }
        return signInOperation;
    }
}
