/*
 * Dagger binding for AnalyticsApi. attach looks up the TrackerService binding and the members
 * binding of JsApiService, and getDependencies reports both to the graph. get builds the object
 * through its constructor and then runs superclass member injection. attach must run before get or
 * injectMembers, because both read the bindings it sets.
 */
package pl.pb.puls.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.analytics.TrackerService;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The true flag registers this binding as a singleton, matching the @Singleton on
    // AnalyticsApi.
    super("pl.pb.puls.jsapi.AnalyticsApi", "members/pl.pb.puls.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("pl.pb.puls.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.pb.puls.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
