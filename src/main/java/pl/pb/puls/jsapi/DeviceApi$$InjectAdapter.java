/*
 * Dagger binding for DeviceApi. attach requests the DeviceUtils, NetworkUtils and
 * PurchasingServiceFactory bindings plus the JsApiService members binding. getDependencies reports
 * the first three as constructor dependencies and the last as a member dependency. get constructs
 * DeviceApi with the three resolved values before injecting superclass members. attach has to run
 * first, since the other methods read the bindings it stores.
 */
package pl.pb.puls.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.purchasing.PurchasingServiceFactory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.NetworkUtils;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // Registered as a singleton, matching the @Singleton annotation on DeviceApi.
    super("pl.pb.puls.jsapi.DeviceApi", "members/pl.pb.puls.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.pb.puls.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("pl.pb.puls.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("pl.pb.puls.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/pl.pb.puls.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // Constructor arguments go in DeviceApi's parameter order: DeviceUtils, NetworkUtils,
    // PurchasingServiceFactory.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
