/*
 * Supplies HtmlLibraryFragment instances and fills their three injected fields from Dagger
 * bindings. attach resolves each binding by its type-name key, getDependencies reports all three
 * as members-injection dependencies, and injectMembers copies each binding's value into the
 * fragment's package-private fields; get builds a new fragment and injects it. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package pl.pb.puls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.analytics.TrackerServiceUtils;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.utils.PreferencesService;

public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  public HtmlLibraryFragment$$InjectAdapter() {
    // Registers the provide key and the members/ key for the fragment; false marks it as not a
    // singleton, so each get returns a new fragment.
    super("pl.pb.puls.HtmlLibraryFragment", "members/pl.pb.puls.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("pl.pb.puls.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("pl.pb.puls.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("pl.pb.puls.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_trackerServiceUtils);
  }

  @Override
  public HtmlLibraryFragment get() {
    // The constructor already injects itself from the application graph, so this second pass sets
    // the same three fields again.
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HtmlLibraryFragment object) {
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
  }

}
