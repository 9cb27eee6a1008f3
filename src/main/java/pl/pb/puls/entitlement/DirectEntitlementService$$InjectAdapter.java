/*
 * Dagger binding that builds the singleton DirectEntitlementService by constructor injection from
 * five other bindings. The linker first calls attach to resolve the bindings, getDependencies then
 * reports them for graph validation, and get creates the instance. The service has no injected
 * fields, so this adapter implements only Provider and not MembersInjector.
 */
package pl.pb.puls.entitlement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.HttpUtils;

/**
 * A manifest of the dependencies and accessible members of {@link DirectEntitlementService}
 */
public final class DirectEntitlementService$$InjectAdapter
    extends Binding<DirectEntitlementService> implements Provider<DirectEntitlementService> {

  private Binding<SignalFactory> signalFactory;
  private Binding<HttpUtils> httpUtils;
  private Binding<SettingsService> settingsService;
  private Binding<DeviceUtils> deviceUtils;
  private Binding<DirectEntitlementParser> xmlParser;

  public DirectEntitlementService$$InjectAdapter() {
    super("pl.pb.puls.entitlement.DirectEntitlementService", "members/pl.pb.puls.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified class name with no members prefix, because a complete,
    // constructed instance is needed for each constructor argument.
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("pl.pb.puls.signal.SignalFactory", DirectEntitlementService.class);
    httpUtils = (Binding<HttpUtils>) linker.requestBinding("pl.pb.puls.utils.HttpUtils", DirectEntitlementService.class);
    settingsService = (Binding<SettingsService>) linker.requestBinding("pl.pb.puls.configuration.SettingsService", DirectEntitlementService.class);
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.pb.puls.utils.DeviceUtils", DirectEntitlementService.class);
    xmlParser = (Binding<DirectEntitlementParser>) linker.requestBinding("pl.pb.puls.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into getBindings, since each is resolved through get() when the
    // constructor runs. None is added to the members set.
    getBindings.add(signalFactory);
    getBindings.add(httpUtils);
    getBindings.add(settingsService);
    getBindings.add(deviceUtils);
    getBindings.add(xmlParser);
  }

  @Override
  public DirectEntitlementService get() {
    // The argument order must match the constructor's parameter order exactly, because a reorder
    // of two parameters of the same type would compile and still be wrong.
    return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
  }

}
