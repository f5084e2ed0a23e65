// Stands in for Room 2.3's QueryInterceptorDatabase, which room-runtime 2.2.5 lacks: the database
// wrapper that reports each statement it runs to a query callback (RoomDatabase.QueryCallback).
// Only the report bodies that the carried androidx.room runnables (BeginOrEndTransactionReport,
// SuccessOrListenerTransactionReport, SqlStringQueryReport, CancellableQueryOrSerialRunnable,
// BoundQuerySerialOrTaskRunnable, ExecSqlOrSerialRunnable) run are here.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class QueryInterceptorDatabase {

    /** Told each statement with its bind arguments. */
    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }

    public final QueryCallback queryCallback;

    /**
     * Unlike Room's wrapper, it takes no delegate database or callback executor, so it runs no
     * SQL, and each report method calls the callback directly on the caller's thread.
     */
    public QueryInterceptorDatabase(QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    /** beginTransaction */
    static void reportBeginTransaction(QueryInterceptorDatabase db) {
        db.queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
    }

    /** beginTransactionNonExclusive */
    static void reportBeginTransactionNonExclusive(QueryInterceptorDatabase db) {
        db.queryCallback.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList());
    }

    /** endTransaction */
    static void reportEndTransaction(QueryInterceptorDatabase db) {
        db.queryCallback.onQuery("END TRANSACTION", Collections.emptyList());
    }

    /** setTransactionSuccessful */
    static void reportSetTransactionSuccessful(QueryInterceptorDatabase db) {
        db.queryCallback.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
    }

    /** beginTransactionWithListener */
    static void reportBeginTransactionWithListener(QueryInterceptorDatabase db) {
        db.queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
    }

    /** query(String) */
    static void reportQuery(QueryInterceptorDatabase db, String sql) {
        db.queryCallback.onQuery(sql, Collections.emptyList());
    }

    /** execSQL(String) */
    static void reportExecSql(QueryInterceptorDatabase db, String sql) {
        db.queryCallback.onQuery(sql, Collections.emptyList());
    }

    /** query(String, Object[]) */
    static void reportQueryWithArgs(QueryInterceptorDatabase db, String sql, Object[] bindArgs) {
        db.queryCallback.onQuery(sql, Arrays.asList(bindArgs));
    }

    /** execSQL(String, Object[]), with the arguments already copied into a list */
    static void reportExecSqlWithArgs(QueryInterceptorDatabase db, String sql, List<Object> bindArgs) {
        db.queryCallback.onQuery(sql, bindArgs);
    }

    /** query(SupportSQLiteQuery); the query was bound to the program before this runs */
    static void reportSupportQuery(QueryInterceptorDatabase db, SupportSQLiteQuery query, QueryInterceptorProgram program) {
        db.queryCallback.onQuery(query.getSql(), program.bindArgs);
    }

    /** query(SupportSQLiteQuery, CancellationSignal) */
    static void reportSupportQueryWithSignal(QueryInterceptorDatabase db, SupportSQLiteQuery query, QueryInterceptorProgram program) {
        db.queryCallback.onQuery(query.getSql(), program.bindArgs);
    }
}
