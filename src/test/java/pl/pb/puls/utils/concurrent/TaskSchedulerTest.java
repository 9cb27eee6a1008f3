/*
 * Checks that TaskScheduler runs at most two tasks at once, queues the rest, and starts a queued
 * task when a slot frees through a finish, a resume or a cancel. Its executor only records each
 * command, so a test finishes a task by running that recorded command itself.
 */
package pl.pb.puls.utils.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskSchedulerTest {

    /** Holds what it is given until the test runs it. */
    private final List<Runnable> _started = new ArrayList<Runnable>();
    private final Executor _executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            _started.add(command);
        }
    };
    /**
     * The cap is two running tasks; further tasks wait in the LinkedBlockingQueue.
     */
    private final TaskScheduler _scheduler = new TaskScheduler(_executor, new LinkedBlockingQueue<Runnable>(), 2);
    private final Runnable _a = task(), _b = task(), _c = task(), _d = task();

    private static Runnable task() {
        return new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Test
    public void runsAtMostTheCapAndStartsQueuedTasksAsOthersFinish() {
        _scheduler.schedule(_a);
        _scheduler.schedule(_b);
        _scheduler.schedule(_c);
        assertEquals(2, _started.size());
        assertEquals(2, _scheduler.getRunningTasks().size());
        // Running the first recorded command finishes a and frees its slot, so c is handed to the
        // executor.
        _started.get(0).run();
        assertEquals(3, _started.size());
        assertTrue(_scheduler.getRunningTasks().contains(_c));
    }

    @Test
    public void pauseQueuesEverythingAndResumeFillsTheFreeSlots() {
        _scheduler.pause();
        _scheduler.schedule(_a);
        _scheduler.schedule(_b);
        _scheduler.schedule(_c);
        assertEquals(0, _started.size());
        // Resume starts only as many queued tasks as the cap allows: two of the three.
        _scheduler.resume();
        assertEquals(2, _started.size());
        _started.get(0).run();
        assertEquals(3, _started.size());
        assertTrue(_scheduler.getRunningTasks().contains(_c));
    }

    @Test
    public void cancelFreesTheSlotForAQueuedTask() {
        _scheduler.schedule(_a);
        _scheduler.schedule(_b);
        _scheduler.schedule(_c);
        // Cancelling a running task frees its slot at once, so c starts without a having finished.
        _scheduler.cancel(_a);
        assertEquals(3, _started.size());
        assertTrue(_scheduler.getRunningTasks().contains(_c));
        assertTrue(!_scheduler.getRunningTasks().contains(_a));
    }

    @Test
    public void cancelAllDropsTheQueueAndTheRunningTasks() {
        _scheduler.schedule(_a);
        _scheduler.schedule(_b);
        _scheduler.schedule(_c);
        _scheduler.schedule(_d);
        _scheduler.cancelAll();
        assertEquals(0, _scheduler.getRunningTasks().size());
        // cancelAll starts nothing from the queue: the executor still holds only the first two
        // commands, and both slots are free again.
        assertEquals(2, _started.size());
        assertTrue(_scheduler.hasCapacityToRun());
    }
}
