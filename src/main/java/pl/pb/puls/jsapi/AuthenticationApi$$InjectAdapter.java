/*
 * Dagger binding for AuthenticationApi. attach fetches the AuthenticationProvider binding and the
 * JsApiService members binding, and getDependencies lists them. get constructs the object with the
 * provider and then applies superclass member injection. The bindings are only set by attach, so
 * it has to run before get or injectMembers.
 */
package pl.pb.puls.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.auth.AuthenticationProvider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with @Singleton on
    // AuthenticationApi.
    super("pl.pb.puls.jsapi.AuthenticationApi", "members/pl.pb.puls.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("pl.pb.puls.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.pb.puls.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    // Only superclass members are injected here; AuthenticationApi's own dependency arrives
    // through the constructor.
    supertype.injectMembers(object);
  }

}
