/*
 * Dagger binding for StreamFactory with the singleton flag set; get constructs the factory through
 * its empty constructor, as there is nothing else to inject.
 */
package pl.pb.puls.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generation tool.
 */
public final class StreamFactory$$InjectAdapter extends Binding<StreamFactory> implements Provider<StreamFactory> {

  public StreamFactory$$InjectAdapter() {
    super("pl.pb.puls.utils.factories.StreamFactory", "members/pl.pb.puls.utils.factories.StreamFactory", true, StreamFactory.class);
  }

  @Override
  public StreamFactory get() {
    StreamFactory result = new StreamFactory();
    return result;
  }

}
