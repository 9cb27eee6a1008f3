/*
 * Dagger binding for UpgradeHelper: it both builds instances and injects the members of existing
 * ones. The linker first calls attach, which looks up the bindings for the four collaborators.
 * getDependencies then reports them, and only after that may get or injectMembers run, since both
 * read the fields that attach fills.
 */
package pl.pb.puls.persistence;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.utils.FileUtils;
import pl.pb.puls.utils.SharedPreferencesFactory;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;

public final class UpgradeHelper$$InjectAdapter extends Binding<UpgradeHelper> implements MembersInjector<UpgradeHelper>, Provider<UpgradeHelper> {
	private Binding<BackgroundExecutor> _backgroundExecutor;
	private Binding<EntitlementService> _entitlementService;
	private Binding<FileUtils> _fileUtils;
	private Binding<SharedPreferencesFactory> _sharedPreferencesFactory;

	public UpgradeHelper$$InjectAdapter() {
		// Passes the provide key, the members key, the singleton flag (true) and the class that
		// requires the binding.
		super("pl.pb.puls.persistence.UpgradeHelper", "members/pl.pb.puls.persistence.UpgradeHelper", true, UpgradeHelper.class);
	}

	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		_sharedPreferencesFactory = (Binding<SharedPreferencesFactory>)linker.requestBinding("pl.pb.puls.utils.SharedPreferencesFactory",
				UpgradeHelper.class);
		_entitlementService = (Binding<EntitlementService>)linker.requestBinding("pl.pb.puls.entitlement.EntitlementService", UpgradeHelper.class);
		_fileUtils = (Binding<FileUtils>)linker.requestBinding("pl.pb.puls.utils.FileUtils", UpgradeHelper.class);
		_backgroundExecutor = (Binding<BackgroundExecutor>)linker.requestBinding("pl.pb.puls.utils.concurrent.BackgroundExecutor", UpgradeHelper.class);
	}

	/**
	 * All four bindings go into the second set, the members-injection dependencies, because
	 * UpgradeHelper is built with its no-argument constructor and receives everything through
	 * fields.
	 */
	@Override public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
		set1.add(_sharedPreferencesFactory);
		set1.add(_entitlementService);
		set1.add(_fileUtils);
		set1.add(_backgroundExecutor);
	}

	/**
	 * Builds the object with the no-argument constructor and fills its fields, so the returned
	 * object is fully set.
	 */
	@Override public UpgradeHelper get() {
		UpgradeHelper result = new UpgradeHelper();
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(UpgradeHelper object) {
		object._sharedPreferencesFactory = _sharedPreferencesFactory.get();
		object._entitlementService = _entitlementService.get();
		object._fileUtils = _fileUtils.get();
		object._backgroundExecutor = _backgroundExecutor.get();
	}

}
