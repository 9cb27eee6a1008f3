/*
 * Dagger binding that creates the singleton DirectEntitlementParser with its no-argument
 * constructor and then fills the members declared on BaseXmlParser. attach must run before get or
 * injectMembers, because supertype stays null until the linker supplies it.
 */
package pl.pb.puls.entitlement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.utils.BaseXmlParser;

/**
 * A manifest of the dependencies and accessible members of {@link DirectEntitlementParser}
 */
public final class DirectEntitlementParser$$InjectAdapter
    extends Binding<DirectEntitlementParser> implements MembersInjector<DirectEntitlementParser>,
        Provider<DirectEntitlementParser> {

  private Binding<BaseXmlParser> supertype;

  public DirectEntitlementParser$$InjectAdapter() {
    super("pl.pb.puls.entitlement.DirectEntitlementParser", "members/pl.pb.puls.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the members-only key of the base class, so injection of the new object is handed to
    // the BaseXmlParser binding.
    supertype = (Binding<BaseXmlParser>) linker.requestBinding("members/pl.pb.puls.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members dependency, not a get dependency, because the constructor needs
    // nothing and only field injection uses it.
    injectMembersBindings.add(supertype);
  }

  @Override
  public DirectEntitlementParser get() {
    DirectEntitlementParser result = new DirectEntitlementParser();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DirectEntitlementParser object) {
    supertype.injectMembers(object);
  }

}
