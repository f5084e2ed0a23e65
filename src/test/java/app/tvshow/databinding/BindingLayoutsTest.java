package app.tvshow.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /** Each binding layout gets its binding class, with every view field found under its root, and binds. */
    @Test
    public void eachLayoutBindsItsViews() throws Exception {
        Object[][] layouts = {
                {R.layout.movie_card, MovieItemBindingImpl.class},
                {R.layout.poster_card, PosterCardBindingImpl.class},
                {R.layout.poster_item, PosterItemBindingImpl.class},
                {R.layout.profile_item, ProfileItemBinding.class},
                {R.layout.linear_layout, LinearLayoutBinding.class},
                {R.layout.recycler, RecyclerBindingImpl.class},
                {R.layout.movie_details, MovieDetailsBindingImpl.class},
                {R.layout.movie_detail, MovieDetailBindingImpl.class},
                {R.layout.tv_show_details, TvShowDetailBinding.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            assertSame(layout[1], binding.getClass());
            assertNull("root tag left", binding.getRoot().getTag());
            binding.executePendingBindings();
            for (Field field : binding.getClass().getFields()) {
                if (!Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = field.get(binding);
                String name = layout[1] + "." + field.getName();
                assertNotNull(name, value);
                View view = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot() : (View) value;
                ViewParent parent = view.getParent();
                while (view != binding.getRoot() && parent instanceof View) {
                    view = (View) parent;
                    parent = view.getParent();
                }
                assertSame(name + " not under the root", binding.getRoot(), view);
            }
        }
    }

    /** The status row (under all its names) shows progress while loading, message and retry on error. */
    @Test
    public void statusRowShowsTheResourceState() {
        assertSame(ResourceStatusBindingImpl.class, inflate(R.layout.item_movie_status).getClass());
        ResourceStatusBinding row = inflate(R.layout.resource_status);

        row.setResource(Resource.loading(null));
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals(View.GONE, row.textMessage.getVisibility());
        assertEquals(View.GONE, row.retryButton.getVisibility());

        row.setResource(Resource.error("Timeout", null));
        row.executePendingBindings();
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals("Timeout", row.textMessage.getText().toString());
        assertEquals(View.VISIBLE, row.textMessage.getVisibility());
        assertEquals(View.VISIBLE, row.retryButton.getVisibility());

        row.setResource(Resource.error("", null));
        row.executePendingBindings();
        assertEquals(context.getString(R.string.status_error), row.textMessage.getText().toString());
    }
}
