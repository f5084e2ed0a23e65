// Stand-in for Google Play services' ApiExceptionUtil: turns a failed Status into the exception
// a failed sign-in task carries.
package common;

import com.google.android.gms.common.api.Status;

public final class ApiExceptions {
    private ApiExceptions() {
    }

    public static Exception fromStatus(Status status) {
        return new Exception(status.o + ": " + (status.message != null ? status.message : "sign-in failed"));
    }
}
