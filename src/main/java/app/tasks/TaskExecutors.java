/*
 * Keeps the process-wide ExecutorFactory. Its default builds fixed-size pools whose idle threads
 * time out.
 */
package app.tasks;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {

  private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
  /**
   * The field is volatile, so a getFactory call on any thread sees the most recent write.
   */
  private static volatile ExecutorFactory sFactory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return sFactory;
  }

  private static class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    public ExecutorService createExecutor(ThreadFactory threadFactory, PowerProfile powerProfile) {
      // The single-argument form uses a concurrency of 1, which gives a single-threaded executor.
      return createExecutor(1, threadFactory, powerProfile);
    }

    @SuppressLint("ThreadPoolCreation")
    public ExecutorService createExecutor(
        int concurrency, ThreadFactory threadFactory, PowerProfile powerProfile) {
      // Core and maximum sizes are equal, and the queue is unbounded. The pool therefore never
      // grows past concurrency; any extra tasks wait in the queue.
      final ThreadPoolExecutor executor =
          new ThreadPoolExecutor(
              concurrency,
              concurrency,
              60L,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<Runnable>(),
              threadFactory);
      // Idle threads, including core threads, stop after 60 seconds, so an unused executor holds
      // no threads.
      executor.allowCoreThreadTimeOut(true);
      // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize the pool.
      return Executors.unconfigurableExecutorService(executor);
    }
  }
}
