/*
 * A synchronized FIFO of PooledObject nodes linked through their next field. push appends at the
 * tail and wakes every thread waiting on this monitor. poll takes from the head, returns null when
 * empty and clears the tail once the last node leaves.
 */
package android;

public final class LinkedQueue {

  /**
   * @return {@code null} if empty.
   */
  public synchronized PooledObject poll() {
    PooledObject restored = head;
    if (restored != null) {
      head = restored.next;
      if (head == null) {
        tail = null;
      }
    }
    return restored;
  }

    public synchronized void push(PooledObject restored) {
        if (tail != null) {
      tail.next = restored;
      tail = restored;
    } else {
      if (head != null) {
        throw new IllegalStateException("Head present, but no tail");
      }
      tail = head = restored;
    }
    notifyAll();
  }

  public PooledObject head;
  public PooledObject tail;

}
