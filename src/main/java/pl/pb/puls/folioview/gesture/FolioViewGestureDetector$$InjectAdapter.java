package pl.pb.puls.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation that delegates to the
 * {@link javax.inject.Inject @Inject} constructor.
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector>
    implements Provider<FolioViewGestureDetector> {
  private Binding<Context> context;
  private Binding<FolioViewGestureListener> listener;

  public FolioViewGestureDetector$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton. The second key is the
    // members-injection key.
    super("pl.pb.puls.folioview.gesture.FolioViewGestureDetector", "members/pl.pb.puls.folioview.gesture.FolioViewGestureDetector", true, FolioViewGestureDetector.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>Looks up this binding's dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override 
  public void attach(Linker linker) {
    // Keys are fully qualified type names. The class passed in is recorded as the requester.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FolioViewGestureDetector.class);
    listener = (Binding<FolioViewGestureListener>) linker.requestBinding("pl.pb.puls.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>Adds the dependencies needed by {@link #get}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies. There is no field injection, so injectMembersBindings
    // stays empty.
    getBindings.add(context);
    getBindings.add(listener);
  }

  /**
   * {@inheritDoc}
   *
   * <p>Returns a {@code FolioViewGestureDetector} by injecting
   * the dependencies of its {@link javax.inject.Inject @Inject} constructor.
   */
  @Override public FolioViewGestureDetector get() {
    // This builds a new detector on every call. Reuse comes only from the singleton flag.
    return new FolioViewGestureDetector(context.get(), listener.get());
  }
}
