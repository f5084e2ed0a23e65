/*
 * Retry action for a failed first-page load: it keeps the data source, params and callback that
 * loadInitial received, and on invoke queues an InitialRetryTask on the data source's executor so
 * that loadInitial runs again there.
 */
package movies.paging;

import androidx.paging.PageKeyedDataSource;

public final class InitialRetry implements MovieDataSource.RetryAction {
    public final MovieDataSource dataSource;
    public final PageKeyedDataSource.LoadInitialParams params;
    public final PageKeyedDataSource.LoadInitialCallback callback;

    public InitialRetry(MovieDataSource dataSource, PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void invoke() {
        this.dataSource.executor.execute(new InitialRetryTask(this));
    }
}
