package app.sync

import logging.Logger2
import java.util.concurrent.ThreadFactory

/**
 * Creates threads that set the Android thread priority to [priority]
 * before executing the given runnable.
 */
class PriorityThreadFactory(private val priority: Int) : ThreadFactory {

  override fun newThread(runnable: Runnable): Thread {
    // Priority is set inside the new thread because setThreadPriority changes the calling thread.
    return Thread {
      // A failure to set the priority is logged and the runnable still runs.
      runCatching {
        android.os.Process.setThreadPriority(priority)
      }.onFailure {
        Logger2.error(it, "Unable to set thread priority")
      }
      runnable.run()
    }
  }
}
