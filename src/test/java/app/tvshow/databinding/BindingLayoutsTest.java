/*
 * Robolectric test that inflates the status layouts through data binding. It checks, state by
 * state, which views the bound Resource makes visible. Each setResource is followed by
 * executePendingBindings, because bindings otherwise apply only on the next frame.
 */
package app.tvshow.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Wrapped in the app theme so that theme attributes in the layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // A null parent with attachToRoot false gives a detached root view; the default binding
        // component is passed explicitly.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /** The status row (under all its names) shows progress while loading, message and retry on error. */
    @Test
    public void statusRowShowsTheResourceState() {
        // item_movie_status must produce exactly the ResourceStatusBindingImpl class; assertSame
        // checks identity, not a subtype.
        assertSame(ResourceStatusBindingImpl.class, inflate(R.layout.item_movie_status).getClass());
        ResourceStatusBinding row = inflate(R.layout.resource_status);

        row.setResource(Resource.loading(null));
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals(View.GONE, row.textMessage.getVisibility());
        assertEquals(View.GONE, row.retryButton.getVisibility());

        // An error with a message hides the progress bar and shows both the message and the retry
        // button.
        row.setResource(Resource.error("Timeout", null));
        row.executePendingBindings();
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals("Timeout", row.textMessage.getText().toString());
        assertEquals(View.VISIBLE, row.textMessage.getVisibility());
        assertEquals(View.VISIBLE, row.retryButton.getVisibility());

        // An empty message is replaced by the status_error string.
        row.setResource(Resource.error("", null));
        row.executePendingBindings();
        assertEquals(context.getString(R.string.status_error), row.textMessage.getText().toString());
    }
}
