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
    private final NetHttpTransport delegate = new NetHttpTransport();

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
        try {
            // buildRequest is protected in HttpTransport; only google-http-client calls it.
            Method buildRequest = HttpTransport.class.getDeclaredMethod("buildRequest", String.class, String.class);
            buildRequest.setAccessible(true);
            return (LowLevelHttpRequest) buildRequest.invoke(delegate, method, url);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
