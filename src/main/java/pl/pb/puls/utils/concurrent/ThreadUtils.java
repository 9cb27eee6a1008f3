/*
 * Helpers for Android thread work: naming threads made by the default factory, checking for the
 * main thread, and running or posting runnables on the main looper. runOnUiThread, postOnUiThread
 * and removeUiThreadRunnable share one static Handler, so removal cancels pending posts made
 * through either.
 */
package pl.pb.puls.utils.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

  /**
   * Bound to the main looper at class load, so posts go to the UI thread whatever thread calls.
   */
  private static final Handler _uiHandler = new Handler(Looper.getMainLooper());

  public static ThreadFactory getNamedThreadFactory(final String name) {
    return new ThreadFactory() {
      private int count = 0;

      @Override
      public Thread newThread(Runnable r) {
        Thread t = Executors.defaultThreadFactory().newThread(r);
        // Each factory keeps its own counter, so "BackgroundExecutor" yields
        // BackgroundExecutor-Thread-0, then -1, and so on.
        t.setName(name + "-Thread-" + (count++));
        return t;
      }
    };
  }

  @Inject
  public ThreadUtils() {
  }

  public boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  public void runOnUiThread(Runnable runnable) {
    // On the main thread the runnable runs before this returns; elsewhere it is queued and runs
    // later.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
      return;
    }
    _uiHandler.post(runnable);
  }

  public void postOnUiThread(Runnable runnable, long delayInMilliSeconds, boolean removePendingPost) {
    // Removing first leaves this runnable instance queued only once.
    if (removePendingPost) {
      _uiHandler.removeCallbacks(runnable);
    }
    if (delayInMilliSeconds > 0) {
      _uiHandler.postDelayed(runnable, delayInMilliSeconds);
    } else {
      _uiHandler.post(runnable);
    }
  }

  public void post(View view, Runnable runnable) {
    view.post(runnable);
  }

  public void removeUiThreadRunnable(Runnable runnable) {
    _uiHandler.removeCallbacks(runnable);
  }

}
