/*
 * Lets Dagger supply BackgroundExecutor: the constructor registers its provide and members keys
 * with the singleton flag set, and get builds a new instance through the no-argument constructor,
 * injecting no fields.
 */
package pl.pb.puls.utils.concurrent;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generation tool.
 */
public final class BackgroundExecutor$$InjectAdapter extends Binding<BackgroundExecutor> implements Provider<BackgroundExecutor> {

  public BackgroundExecutor$$InjectAdapter() {
    super("pl.pb.puls.utils.concurrent.BackgroundExecutor", "members/pl.pb.puls.utils.concurrent.BackgroundExecutor", true, BackgroundExecutor.class);
  }

  @Override
  public BackgroundExecutor get() {
    BackgroundExecutor result = new BackgroundExecutor();
    return result;
  }

}
