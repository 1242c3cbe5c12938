/*
 * Thread pool that silently drops any TaskRunner.ExecutableTask that is already cancelled when
 * handed to execute, and passes other runnables on. Threads above the core size stop after one
 * idle second.
 */
package app.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReachabilityExecutor extends ThreadPoolExecutor {
   @Override
   public void execute(Runnable command) {
      if (!(command instanceof TaskRunner.ExecutableTask) || !((TaskRunner.ExecutableTask)command).isCancelled()) {
         super.execute(command);
      }
   }

   public ReachabilityExecutor(int corePoolSize, int maximumPoolSize, BlockingQueue queue, ThreadFactory factory) {
      super(corePoolSize, maximumPoolSize, 1L, TimeUnit.SECONDS, queue, factory);
   }
}
