/*
 * Delivers a result list to the search dialog, dropping the list if its session id is no longer
 * the current request.
 */
package android;

import java.util.List;

public final class ListDispatchTask implements Runnable {
  public final int sessionId;
  public final ApiClient.ErrorHandler callback;
  public final List items;

  public ListDispatchTask(int sessionId, ApiClient.ErrorHandler callback, List items) {
    this.sessionId = sessionId;
    this.callback = callback;
    this.items = items;
  }

  @Override
  public final void run() {
    if (ApiClient.isCurrentRequest(sessionId)) {
      SearchDialog.showResults(((ResultDeliveryCallback) callback).dialog, items);
    }
  }
}
