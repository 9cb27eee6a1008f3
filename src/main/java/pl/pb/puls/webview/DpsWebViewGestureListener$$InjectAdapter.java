/*
 * Fills the injected fields of an existing DpsWebViewGestureListener. attach requests the
 * TrackerService binding and the members binding of OnGestureListener.SimpleOnGestureListener.
 * injectMembers sets _trackerService and then lets the superclass binding inject the object.
 * Because the provide key is null and Provider is not implemented, this binding never creates a
 * listener; the listener's constructor calls inject on the application graph itself.
 */
package pl.pb.puls.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.folioview.gesture.OnGestureListener;

/**
 * A binding representing a regular field injection.
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
  private Binding<TrackerService> _trackerService;
  private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

  public DpsWebViewGestureListener$$InjectAdapter() {
    super(null, "members/pl.pb.puls.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
  }

  /**
   * {@inheritDoc}
   *
   * Request related bindings using {@code Linker#requestBinding}.
   */
  @Override public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>)linker.requestBinding("pl.pb.puls.analytics.TrackerService", DpsWebViewGestureListener.class);
    // Requested by its members key, so that calling injectMembers on it fills any injected fields
    // the superclass declares on this same object.
    supertype = (Binding<OnGestureListener.SimpleOnGestureListener>)linker.requestBinding("members/pl.pb.puls.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its
   * dependencies.
   */
  @Override public void injectMembers(DpsWebViewGestureListener object) {
    object._trackerService = _trackerService.get();
    // Runs after the subclass field, so both levels of the hierarchy are filled in one call.
    supertype.injectMembers(object);
  }
}
