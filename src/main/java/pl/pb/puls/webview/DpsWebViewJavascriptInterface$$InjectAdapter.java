/*
 * Injects the NavigationController, ExternalIntentHandler and ThreadUtils fields of a
 * DpsWebViewJavascriptInterface. attach looks up the three bindings, getDependencies reports them
 * as members-injection dependencies, and injectMembers copies their values into the object, so
 * attach must run first. The provide key is null and Provider is not implemented, so this binding
 * cannot create an instance. The interface is built with its event handler and overlay id, and its
 * constructor calls inject on the application graph.
 */
package pl.pb.puls.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * A binding representing a regular field injection.
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
  private Binding<NavigationController> _navigationController;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<ThreadUtils> _threadUtils;

  public DpsWebViewJavascriptInterface$$InjectAdapter() {
    // A null provide key limits this binding to members injection; false marks it as not a
    // singleton.
    super(null, "members/pl.pb.puls.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
  }

  /**
   * {@inheritDoc}
   *
   * Request related bindings using {@code Linker#requestBinding}.
   */
  @Override public void attach(Linker linker) {
    _navigationController = (Binding<NavigationController>)linker.requestBinding("pl.pb.puls.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("pl.pb.puls.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("pl.pb.puls.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_threadUtils);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its
   * dependencies.
   */
  @Override public void injectMembers(DpsWebViewJavascriptInterface object) {
    // The fields are plain assignments, so injecting the same object again overwrites them with
    // whatever the bindings supply at that time.
    object._navigationController = _navigationController.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._threadUtils = _threadUtils.get();
  }
}
