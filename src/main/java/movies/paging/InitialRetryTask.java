/*
 * Runnable that re-runs loadInitial with the arguments held by its InitialRetry, on whichever
 * executor thread runs it.
 */
package movies.paging;

public final class InitialRetryTask implements Runnable {
    public final InitialRetry retry;

    @Override
    public void run() {
        retry.dataSource.loadInitial(retry.params, retry.callback);
    }

    public InitialRetryTask(InitialRetry retry) {
        this.retry = retry;
    }
}
