/*
 * Dagger binding that provides ScrollerFactory as a singleton; get returns a new factory from the
 * no-argument constructor, because the class declares no injected members or constructor
 * parameters.
 */
package pl.pb.puls.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generation tool.
 */
public final class ScrollerFactory$$InjectAdapter extends Binding<ScrollerFactory> implements Provider<ScrollerFactory> {

  public ScrollerFactory$$InjectAdapter() {
    super("pl.pb.puls.utils.factories.ScrollerFactory", "members/pl.pb.puls.utils.factories.ScrollerFactory", true, ScrollerFactory.class);
  }

  @Override
  public ScrollerFactory get() {
    ScrollerFactory result = new ScrollerFactory();
    return result;
  }

}
