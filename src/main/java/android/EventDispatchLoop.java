/*
 * Queues events from any thread and drains them one at a time on the EventBus executor. enqueue
 * submits this Runnable only when running is false. run hands each event to the dispatcher and
 * stops once the queue stays empty after a wait.
 */
package android;

import java.util.logging.Level;

public final class EventDispatchLoop implements Runnable {
  public final EventBus dispatcher;
  public final LinkedQueue queue;
  public volatile boolean running;

  public EventDispatchLoop(EventBus dispatcher) {
    this.dispatcher = dispatcher;
    queue = new LinkedQueue();
  }

  public final void enqueue(EngineKey base, Object obj) {
    PooledObject pooled = PooledObject.obtain(base, obj);
    synchronized (this) {
      queue.push(pooled);
      if (!running) {
        running = true;
        dispatcher.executor.execute(this);
      }
    }
  }

  @Override
  public final void run() {
    try {
      while (true) {
        PooledObject event;
        synchronized (queue) {
          // wait up to one second for an event to arrive
          if (queue.head == null) {
            queue.wait(1000);
          }
          event = queue.poll();
        }
        if (event == null) {
          // This check holds the same lock as enqueue, so an event pushed after the timed poll is
          // either seen here or finds running false and starts a new run.
          synchronized (this) {
            event = queue.poll();
            if (event == null) {
              running = false;
              return;
            }
          }
        }
        dispatcher.dispatch(event);
      }
    } catch (InterruptedException e) {
      dispatcher.logger.log(
              Level.WARNING,
              Thread.currentThread().getName() + " was interruppted", e);
    } finally {
      // Also resets the flag after an interrupt, so the next enqueue starts the loop again.
      running = false;
    }
  }
}
