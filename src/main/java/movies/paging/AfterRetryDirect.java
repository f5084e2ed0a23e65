/*
 * Retry action that repeats a failed next-page load by calling loadAfter again on the invoking
 * thread, with the stored params and callback.
 */
package movies.paging;

public final class AfterRetryDirect implements MovieDataSource.RetryAction {
    public final LoadAfterCallback loadAfterCallback;

    @Override
    public void invoke() {
        this.loadAfterCallback.dataSource.loadAfter(this.loadAfterCallback.params, this.loadAfterCallback.callback);
    }

    public AfterRetryDirect(LoadAfterCallback loadAfterCallback) {
        this.loadAfterCallback = loadAfterCallback;
    }
}
