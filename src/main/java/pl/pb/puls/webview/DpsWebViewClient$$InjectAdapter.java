/*
 * Lets Dagger create and fill a DpsWebViewClient. attach looks up the NetworkUtils and
 * NavigationController bindings, and getDependencies reports both as members-injection
 * dependencies. injectMembers copies their values into the client's package-private fields. attach
 * has to run before get or injectMembers, because until then both binding fields are null.
 */
package pl.pb.puls.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.utils.NetworkUtils;

/**
 * Dagger binding for {@link DpsWebViewClient}.
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
  private Binding<NetworkUtils> _networkUtils;
  private Binding<NavigationController> _navigationController;

  public DpsWebViewClient$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so each get builds a new client.
    super("pl.pb.puls.webview.DpsWebViewClient", "members/pl.pb.puls.webview.DpsWebViewClient", false, DpsWebViewClient.class);
  }

  /**
   * {@inheritDoc}
   *
   * Request related bindings using {@code Linker#requestBinding}.
   */
  @Override public void attach(Linker linker) {
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("pl.pb.puls.utils.NetworkUtils", DpsWebViewClient.class);
    _navigationController = (Binding<NavigationController>)linker.requestBinding("pl.pb.puls.folioview.controller.NavigationController", DpsWebViewClient.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_navigationController);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public DpsWebViewClient get() {
    // The client's constructor already calls inject on the application graph, so the fields are
    // set during construction and then set again by the call below.
    DpsWebViewClient result = new DpsWebViewClient();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its
   * dependencies.
   */
  @Override public void injectMembers(DpsWebViewClient object) {
    object._networkUtils = _networkUtils.get();
    object._navigationController = _navigationController.get();
  }
}
