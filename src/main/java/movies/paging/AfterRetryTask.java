/*
 * Runnable queued by AfterRetryExecutor; when the executor runs it, it calls loadAfter again with
 * the params and callback of the failed load.
 */
package movies.paging;

public final class AfterRetryTask implements Runnable {
    public final AfterRetryExecutor retryExecutor;

    @Override
    public void run() {
        this.retryExecutor.loadAfterCallback.dataSource.loadAfter(this.retryExecutor.loadAfterCallback.params, this.retryExecutor.loadAfterCallback.callback);
    }

    public AfterRetryTask(AfterRetryExecutor retryExecutor) {
        this.retryExecutor = retryExecutor;
    }
}
