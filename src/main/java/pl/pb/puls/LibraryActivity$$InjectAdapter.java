/*
 * Supplies LibraryActivity instances and fills their eight injected fields from Dagger bindings,
 * then hands the same object to the members binding of PurchasingActivity so the superclass fields
 * are filled as well. attach looks up every binding by key, getDependencies lists all nine as
 * members-injection dependencies, and injectMembers reads each binding's value into the activity's
 * package-private fields. attach has to run first, since until then every binding field is null.
 */
package pl.pb.puls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.auth.AuthProgressDialogFactory;
import pl.pb.puls.auth.AuthenticationHandlerFactory;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.purchasing.PurchasingActivity;
import pl.pb.puls.utils.AssetUtils;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.NetworkUtils;

public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  private Binding<AssetUtils> _assetUtils;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  /**
   * Members-only binding for the superclass; it injects PurchasingActivity's fields into an
   * existing object instead of providing a new one.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // Not a singleton, so get creates a fresh activity on every call; it is keyed both by the
    // class name and by its members/ key.
    super("pl.pb.puls.LibraryActivity", "members/pl.pb.puls.LibraryActivity", false, LibraryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.pb.puls.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("pl.pb.puls.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("pl.pb.puls.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("pl.pb.puls.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("pl.pb.puls.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.pb.puls.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.pb.puls.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("pl.pb.puls.utils.AssetUtils", LibraryActivity.class);
    // Requested by the members/ key rather than by type, so the binding only injects fields into
    // an object it is given; the extra boolean arguments are passed only for this request.
    supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/pl.pb.puls.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_authProgressDialogFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_assetUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryActivity get() {
    // The LibraryActivity constructor also injects itself from the application graph, so its
    // fields are set there once and then again below.
    LibraryActivity result = new LibraryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // The superclass fields are injected last, on the same object.
    supertype.injectMembers(object);
  }

}
