/*
 * Checks what ActivitySessionManager does when an activity is published to it: registered
 * lifecycle observers hear that activity's lifecycle, and the SDK's initialization runs only for
 * the first activity. RecordingObserver appends create, start and resume events to a list shared
 * with the test and ignores the rest.
 */
package com.telsavio.telsavio.unit.mvvm;

import static org.junit.Assert.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitySessionManagerTest extends SdkTestBase {

    @Test
    public void publishedActivityStartsSdkOnce() {
        final List<Lifecycle.Event> events = new ArrayList<>();
        // The observer writes into the local list, and the asserts read that list after each
        // activity is published.
        ActivitySessionManager.getInstance().addObserver(new RecordingObserver(events));
        // A put before any init fails, which shows the storage is not yet ready when the test
        // starts.
        assertFalse(TelsavioCacheStorage.put("probe", 1L));

        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivitySessionManager.getInstance().updateActivitySessionLiveData(first);

        // The activity was already resumed by setup(), yet the observer hears its lifecycle
        // replayed from ON_CREATE, with ON_RESUME among the events.
        assertEquals(Lifecycle.Event.ON_CREATE, events.get(0));
        assertTrue(events.contains(Lifecycle.Event.ON_RESUME));
        // AdSDKHelper.init ran: the cache storage is ready.
        assertTrue(TelsavioCacheStorage.put("peek", "kept", true));

        // A second activity runs no second init, which would have dropped the in-memory value.
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivitySessionManager.getInstance().updateActivitySessionLiveData(second);
        assertEquals("kept", TelsavioCacheStorage.getString("peek", ""));
        // Each activity's lifecycle is heard once.
        assertEquals(2, Collections.frequency(events, Lifecycle.Event.ON_CREATE));
    }

    /**
     * Records only the events an activity goes through on its way up. Pause, stop and destroy do
     * nothing, so the list holds only create, start and resume.
     */
    private static class RecordingObserver implements ActivitySessionManager.HomeActivityLifecycleObserver {
        private final List<Lifecycle.Event> mEvents;

        RecordingObserver(List<Lifecycle.Event> events) {
            mEvents = events;
        }

        public void onCreate(AppCompatActivity activity) {
            mEvents.add(Lifecycle.Event.ON_CREATE);
        }

        public void onResume(AppCompatActivity activity) {
            mEvents.add(Lifecycle.Event.ON_RESUME);
        }

        public void onStart(AppCompatActivity activity) {
            mEvents.add(Lifecycle.Event.ON_START);
        }

        public void onPause(AppCompatActivity activity) {
        }

        public void onStop(AppCompatActivity activity) {
        }

        public void onDestroy(AppCompatActivity activity) {
        }
    }
}
