package pl.pb.puls.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An executor that will be used to schedule background tasks
 */
@Singleton
public class BackgroundExecutor implements Executor {
  private Executor _instance;

  @Inject
  public BackgroundExecutor() {
    // Unbounded thread pool with named threads.
    _instance = Executors.newCachedThreadPool(
        ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));
  }

  @Override
  public void execute(Runnable runnable) {
    _instance.execute(runnable);
  }
}
