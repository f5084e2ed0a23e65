// Stands in for Room 2.3's QueryInterceptorProgram, which room-runtime 2.2.5 lacks: the bind
// arguments of a query, collected for the query callback.
package androidx.room;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Room's class, it declares no SupportSQLiteProgram interface or bind methods.
 */
public class QueryInterceptorProgram {
    /** The bind arguments by position (bind index 1 is element 0). */
    public final List<Object> bindArgs = new ArrayList<>();
}
