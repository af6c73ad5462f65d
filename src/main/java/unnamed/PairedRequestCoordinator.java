/*
 * Runs a primary request and begins the second one when any request other than the second reports
 * failure through onRequestFailed. Until the primary has failed, the running, complete, cancelled
 * and resource-set queries answer for the primary; after that they answer for the second, and the
 * pair counts as failed only when both have. setRequests must come before any other call, since
 * every method that uses the requests dereferences them. Permission checks combine the parent's
 * answer with whether the asking request is the active one.
 */
package unnamed;

import android.support.annotation.Nullable;

/**
 * Coordinates a primary request with a second request that takes over once the primary request
 * has failed.
 */
public final class PairedRequestCoordinator implements RequestCoordinator, Request {
  @Nullable public final RequestCoordinator parentCoordinator;
  public Request primaryRequest;
  public Request thumbnailRequest;

  public PairedRequestCoordinator(@Nullable RequestCoordinator parentCoordinator) {
    this.parentCoordinator = parentCoordinator;
  }

  /**
   * Must be called before begin, clear, pause or any status query; they all dereference both
   * fields.
   */
  public void setRequests(Request primaryRequest, Request thumbnailRequest) {
    this.primaryRequest = primaryRequest;
    this.thumbnailRequest = thumbnailRequest;
  }

  @Override
  public void recycle() {
    primaryRequest.recycle();
    thumbnailRequest.recycle();
  }

  @Override
  public void begin() {
    // Only the primary starts here. The second request is started from onRequestFailed.
    if (!primaryRequest.isRunning()) {
      primaryRequest.begin();
    }
  }

  @Override
  public void clear() {
    primaryRequest.clear();
    // The primary is always cleared; the second only if it was started, which happens after a
    // failure.
    if (thumbnailRequest.isRunning()) {
      thumbnailRequest.clear();
    }
  }

  @Override
  public void pause() {
    // A primary that already failed is not paused, since the second has taken over.
    if (!primaryRequest.hasFailed()) {
      primaryRequest.pause();
    }
    if (thumbnailRequest.isRunning()) {
      thumbnailRequest.pause();
    }
  }

  @Override
  public boolean isRunning() {
    return primaryRequest.hasFailed() ? thumbnailRequest.isRunning() : primaryRequest.isRunning();
  }

  @Override
  public boolean isComplete() {
    return primaryRequest.hasFailed() ? thumbnailRequest.isComplete() : primaryRequest.isComplete();
  }

  @Override
  public boolean isCancelled() {
    return primaryRequest.hasFailed() ? thumbnailRequest.isCancelled() : primaryRequest.isCancelled();
  }

  @Override
  public boolean hasFailed() {
    // Both must have failed; a failed primary with a second still running or succeeded counts as
    // not failed.
    return primaryRequest.hasFailed() && thumbnailRequest.hasFailed();
  }

  @Override
  public boolean canSetImage(Request request) {
    return parentCanSetImage() && isRequestInvolved(request);
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    return parentCanNotifyStatusChanged() && isRequestInvolved(request);
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    return parentCanNotifyCleared() && isRequestInvolved(request);
  }

  @Override
  public void onRequestFailed(Request request) {
    // A failure of any request other than the second starts the second and is not reported upward.
    // Only the second's failure reaches the parent, as this coordinator.
    if (!request.equals(thumbnailRequest)) {
      // The running check keeps a repeated failure report from beginning the second request twice.
      if (!thumbnailRequest.isRunning()) {
        thumbnailRequest.begin();
      }
      return;
    }
    if (parentCoordinator != null) {
      parentCoordinator.onRequestFailed(this);
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    // A success of either request is passed straight to the parent.
    if (parentCoordinator != null) {
      parentCoordinator.onRequestSuccess(this);
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    return parentIsAnyResourceSet() || isResourceSet();
  }

  @Override
  public boolean isResourceSet() {
    return primaryRequest.hasFailed() ? thumbnailRequest.isResourceSet() : primaryRequest.isResourceSet();
  }

  @Override
  public boolean isEquivalentTo(Request o) {
    // Equivalent only to another pair whose primaries are equivalent and whose second requests are
    // equivalent.
    if (o instanceof PairedRequestCoordinator) {
      PairedRequestCoordinator that = (PairedRequestCoordinator) o;
      return primaryRequest.isEquivalentTo(that.primaryRequest)
          && thumbnailRequest.isEquivalentTo(that.thumbnailRequest);
    }
    return false;
  }

  public final boolean parentCanSetImage() {
    // With no parent, permission is granted; the same holds for the cleared and status checks
    // below.
    return parentCoordinator == null || parentCoordinator.canSetImage(this);
  }

  public final boolean parentCanNotifyCleared() {
    return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
  }

  public final boolean parentCanNotifyStatusChanged() {
    return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
  }

  public final boolean parentIsAnyResourceSet() {
    // With no parent, only this pair's own resource counts.
    return parentCoordinator != null && parentCoordinator.isAnyResourceSet();
  }

  public final boolean isRequestInvolved(Request request) {
    // && binds tighter than ||, so the primary is always involved and the second only after the
    // primary has failed. Example: before any failure canSetImage(thumbnailRequest) is false even
    // if the parent allows it.
    return request.equals(primaryRequest) || primaryRequest.hasFailed() && request.equals(thumbnailRequest);
  }
}
