// Stands in for Room 2.3's QueryInterceptorProgram, which room-runtime 2.2.5 lacks: a program that
// a query is bound to only to collect its bind arguments for the query callback.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.ArrayList;
import java.util.List;

public class QueryInterceptorProgram implements SupportSQLiteProgram {
    /** The bind arguments by position (bind index 1 is element 0); unbound places hold null. */
    public final List<Object> bindArgs = new ArrayList<>();

    void saveArg(int bindIndex, Object value) {
        int index = bindIndex - 1;
        while (bindArgs.size() <= index) {
            bindArgs.add(null);
        }
        bindArgs.set(index, value);
    }

    @Override
    public void bindNull(int index) {
        saveArg(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        saveArg(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        saveArg(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        saveArg(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        saveArg(index, value);
    }

    @Override
    public void clearBindings() {
        bindArgs.clear();
    }

    @Override
    public void close() {
    }
}
