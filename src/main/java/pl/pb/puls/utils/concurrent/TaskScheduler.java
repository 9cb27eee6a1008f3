package pl.pb.puls.utils.concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/**
 * A Task scheduler that is used to schedule and run multiple {@link Runnable}s
 */
public class TaskScheduler {
  private final Executor _executor;
  private final BlockingQueue<Runnable> _queue;
  /**
   * Always at least 1, because the constructor rejects smaller values.
   */
  private final int _maxSimultaneousTasks;
  private final Set<Runnable> _runningTasks = new LinkedHashSet<Runnable>();
  private boolean _isPaused = false;
  /**
   * Only started tasks have an entry; queued tasks get one when they start. The map is keyed by
   * the Runnable instance, so the same instance started twice shares one entry.
   */
  private Map<Runnable, ListenableFuture<Void>> _taskToWrapper =
      new LinkedHashMap<Runnable, ListenableFuture<Void>>();

  TaskScheduler(Executor executor, BlockingQueue<Runnable> queue,
                int maxSimultaneousTasks) {
    if (maxSimultaneousTasks < 1) {
      throw new IllegalArgumentException("Must be able to run at least 1 task!");
    }
    _executor = executor;
    _queue = queue;
    _maxSimultaneousTasks = maxSimultaneousTasks;
  }

  /**
   * Schedules a task for execution. Runs it immediately if there are less than
   * _maxSimultaneousTasks and the scheduler isn't paused, otherwise it puts it on a queue.
   * @param task the runnable task to execute
   */
  public synchronized void schedule(Runnable task) {
    // A task that cannot start goes to the tail of the queue. If the queue is bounded and full,
    // add throws IllegalStateException.
    if (hasCapacityToRun() && !_isPaused) {
      ListenableFutureTask<Void> requestFuture = wrap(task);
      _taskToWrapper.put(task, requestFuture);
      _runningTasks.add(task);
      _executor.execute(requestFuture);
    } else {
      _queue.add(task);
    }
  }

  public synchronized void resume() {
    if (_isPaused) {
      _isPaused = false;
      runNextTask();
    }
  }

  public synchronized void pause() {
    _isPaused = true;
  }

  public synchronized boolean isPaused() {
    return _isPaused;
  }

  public synchronized void cancel(Runnable task) {
    ListenableFuture<Void> future = _taskToWrapper.get(task);
    // A task still in the queue has no wrapper and stays queued. Cancelling runs the completion
    // listener on this thread, so the slot is freed before cancel returns.
    if (future != null) {
      future.cancel(true);
    }
  }

  public synchronized void cancelAll() {
    // The queue is cleared first so that slots freed by the cancels below start nothing.
    _queue.clear();
    Iterator<Runnable> it = _runningTasks.iterator();
    while (it.hasNext()) {
      ListenableFuture<Void> wrapperFuture = _taskToWrapper.get(it.next());
      // Remove the task before cancelling. The listener runs right away and removes it from
      // _runningTasks too, which this iterator must not see.
      it.remove();
      wrapperFuture.cancel(true);
    }
  }

  synchronized Set<Runnable> getRunningTasks() {
    return new LinkedHashSet<Runnable>(_runningTasks);
  }

  synchronized boolean hasCapacityToRun() {
    return _runningTasks.size() < _maxSimultaneousTasks;
  }

  private synchronized void onTaskComplete(Runnable task) {
    _taskToWrapper.remove(task);
    _runningTasks.remove(task);
    runNextTask();
  }

  /** Wraps the given task in a {@link ListenableFutureTask} that reports its completion to this scheduler */
  private synchronized ListenableFutureTask<Void> wrap(final Runnable task) {
    final ListenableFutureTask<Void> futureTask = ListenableFutureTask.create(task, null);
    // The listener runs on the thread that completes the future: either the worker after run, or
    // the cancelling thread, which already holds this reentrant lock.
    futureTask.addListener(new Runnable() {
      @Override
      public void run() {
        onTaskComplete(task);
      }
    }, MoreExecutors.sameThreadExecutor());
    return futureTask;
  }

  private synchronized void runNextTask() {
    if (!_isPaused) {
      // Starts queued tasks while there are free slots.
      Runnable task;
      while (hasCapacityToRun() && (task = _queue.poll()) != null) {
        schedule(task);
      }
    }
  }
}
