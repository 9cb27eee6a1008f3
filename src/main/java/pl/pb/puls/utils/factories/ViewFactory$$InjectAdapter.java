/*
 * Dagger binding that marks ViewFactory as a singleton and whose get creates it through the
 * no-argument constructor, with no members to inject.
 */
package pl.pb.puls.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generation tool.
 */
public final class ViewFactory$$InjectAdapter extends Binding<ViewFactory> implements Provider<ViewFactory> {

  public ViewFactory$$InjectAdapter() {
    super("pl.pb.puls.utils.factories.ViewFactory", "members/pl.pb.puls.utils.factories.ViewFactory", true, ViewFactory.class);
  }

  @Override
  public ViewFactory get() {
    ViewFactory result = new ViewFactory();
    return result;
  }

}
