/*
 * Dagger binding for ThreadUtils, marked as a singleton; get simply calls the empty constructor,
 * since the class has no injected fields or constructor arguments to resolve.
 */
package pl.pb.puls.utils.concurrent;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generation tool.
 */
public final class ThreadUtils$$InjectAdapter extends Binding<ThreadUtils> implements Provider<ThreadUtils> {

  public ThreadUtils$$InjectAdapter() {
    super("pl.pb.puls.utils.concurrent.ThreadUtils", "members/pl.pb.puls.utils.concurrent.ThreadUtils", true, ThreadUtils.class);
  }

  @Override
  public ThreadUtils get() {
    ThreadUtils result = new ThreadUtils();
    return result;
  }

}
