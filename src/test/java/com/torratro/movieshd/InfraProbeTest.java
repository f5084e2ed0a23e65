package com.torratro.movieshd;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraProbeTest {
    @Test
    public void starts() {
        assertEquals(MoviesApplication.class, RuntimeEnvironment.getApplication().getClass());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("Movies HD", a.getString(R.string.app_name));
    }
}
