package media;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * google-http-client's FileContent with the arguments in the order the upload task passes them
 * (file, type). FileContent is final, so this content hands on to one.
 */
public final class FileMediaContent extends AbstractInputStreamContent {
    private final FileContent delegate;

    public FileMediaContent(File file, String type) {
        super(type);
        delegate = new FileContent(type, file);
    }

    @Override
    public InputStream getInputStream() throws FileNotFoundException {
        return delegate.getInputStream();
    }

    @Override
    public long getLength() {
        return delegate.getLength();
    }

    @Override
    public boolean retrySupported() {
        return delegate.retrySupported();
    }
}
