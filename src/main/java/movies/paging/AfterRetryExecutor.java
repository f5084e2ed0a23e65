/*
 * Retry action that repeats a failed next-page load by handing an AfterRetryTask to the data
 * source's executor instead of running it inline.
 */
package movies.paging;

public final class AfterRetryExecutor implements MovieDataSource.RetryAction {
    public final LoadAfterCallback loadAfterCallback;

    @Override
    public void invoke() {
        this.loadAfterCallback.dataSource.executor.execute(new AfterRetryTask(this));
    }

    public AfterRetryExecutor(LoadAfterCallback loadAfterCallback) {
        this.loadAfterCallback = loadAfterCallback;
    }
}
