package transport;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.javanet.NetHttpTransport;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * google-http-client's NetHttpTransport (HttpURLConnection) under the name the Drive client
 * builder uses. NetHttpTransport is final, so this transport hands every request on to one.
 */
public final class DefaultHttpTransport extends HttpTransport {
    private static final Method BUILD_REQUEST;

    static {
        try {
            // buildRequest is protected in HttpTransport; only google-http-client calls it.
            BUILD_REQUEST = HttpTransport.class.getDeclaredMethod("buildRequest", String.class, String.class);
            BUILD_REQUEST.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final NetHttpTransport delegate = new NetHttpTransport();

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
        try {
            return (LowLevelHttpRequest) BUILD_REQUEST.invoke(delegate, method, url);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IOException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean supportsMethod(String method) throws IOException {
        return delegate.supportsMethod(method);
    }

    @Override
    public boolean isMtls() {
        return delegate.isMtls();
    }

    @Override
    public void shutdown() throws IOException {
        delegate.shutdown();
    }
}
