/*
 * Holds the current AppCompatActivity in a process-wide LiveData and passes that activity's
 * lifecycle events on to a list of registered HomeActivityLifecycleObserver listeners. Callers
 * publish an activity through updateActivitySessionLiveData. The first non-null activity installs
 * one forever observer on the LiveData, and that observer attaches a lifecycle observer to each
 * non-null activity published afterwards. Each lifecycle event goes through notifyAllObservers,
 * which calls the matching listener method under the list's own lock. ON_CREATE also hands the
 * activity to AdSDKHelper.init after the listeners have run.
 */
package com.telsavio.telsavio.unit.mvvm;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.telsavio.telsavio.ad.AdSDKHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪当前 Activity 的生命周期并分发给已注册的观察者。
 */
public class ActivitySessionManager {

    private static final String TAG = "ActivitySessionManager";

    /**
     * Created lazily in getInstance; the static synchronized getter makes concurrent first calls
     * share one instance.
     */
    private static ActivitySessionManager mInstance;
    private MutableLiveData<AppCompatActivity> mActivitySessionLiveData;
    private List<HomeActivityLifecycleObserver> mObservers;
    /**
     * Set on the first non-null publish and never reset, so the forever observer is registered at
     * most once per process.
     */
    private boolean mSessionObserved;

    public synchronized static ActivitySessionManager getInstance() {
        if (null == mInstance) {
            mInstance = new ActivitySessionManager();
        }
        return mInstance;
    }

    private ActivitySessionManager() {
        initLiveData();
    }

    private void initLiveData() {
        // Typed as MutableLiveData but built as a MediatorLiveData; no sources are added to it
        // here, so it acts as a plain settable LiveData.
        mActivitySessionLiveData = new MediatorLiveData<>();

    }

    public MutableLiveData<AppCompatActivity> getActivitySessionLiveData() {
        return mActivitySessionLiveData;
    }


    /**
     * Uses LiveData.setValue, so callers must be on the main thread. Returns this so calls can be
     * chained.
     */
    public ActivitySessionManager updateActivitySessionLiveData(AppCompatActivity act) {
        if (mActivitySessionLiveData == null) {
            mActivitySessionLiveData = new MediatorLiveData<>();
            mActivitySessionLiveData.setValue(act);
        } else {
            mActivitySessionLiveData.setValue(act);
        }
        // A null activity is still stored, but it never triggers registration. Once the observer
        // is in place, later calls only change the value and rely on that observer.
        if (act == null || mSessionObserved) {
            return this;
        }
        mSessionObserved = true;
        // observeForever delivers the value already held right away, so the lifecycle observer is
        // attached to the activity just passed in. This one observer, added once, attaches it to
        // each activity published after.
        mActivitySessionLiveData.observeForever(new Observer<AppCompatActivity>() {
            @Override
            public void onChanged(@Nullable final AppCompatActivity activity) {
                // A null value has no Lifecycle to attach to, so it is ignored.
                if (activity == null) {
                    return;
                }
                // Lifecycle.addObserver brings a new observer up to the owner's current state. So
                // an activity published after its own onCreate still delivers ON_CREATE, ON_START
                // and ON_RESUME here, and AdSDKHelper.init still runs for it.
                activity.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    public void onCreate() {
                        Log.d("HomeActivity1", "onCreate");
                        notifyAllObservers(activity, Lifecycle.Event.ON_CREATE);
                        AdSDKHelper.init(activity);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    public void onResume() {
                        Log.d("HomeActivity1", "onResume");
                        notifyAllObservers(activity, Lifecycle.Event.ON_RESUME);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onStart() {
                        Log.d("HomeActivity1", "onStart");
                        notifyAllObservers(activity, Lifecycle.Event.ON_START);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    public void onPause() {
                        Log.d("HomeActivity1", "onPause");
                        notifyAllObservers(activity, Lifecycle.Event.ON_PAUSE);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onStop() {
                        Log.d("HomeActivity1", "onStop");
                        notifyAllObservers(activity, Lifecycle.Event.ON_STOP);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        Log.d("HomeActivity1", "onDestroy");
                        notifyAllObservers(activity, Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
        });
        return this;
    }

    /**
     * Returns early without locking when no listener was ever added or all were removed. Each of
     * the six events forwarded by the lifecycle observer maps to exactly one listener method.
     */
    private void notifyAllObservers(AppCompatActivity activity, Lifecycle.Event event) {
        if (mObservers == null || mObservers.size() == 0) {
            return;
        }
        // Locks on the list itself, the same monitor used by addObserver and removeObserver, so
        // another thread cannot change the list during the loop.
        synchronized (mObservers) {
            for (HomeActivityLifecycleObserver observer : mObservers) {
                switch (event) {
                    case ON_CREATE:
                        observer.onCreate(activity);
                        break;
                    case ON_RESUME:
                        observer.onResume(activity);
                        break;
                    case ON_START:
                        observer.onStart(activity);
                        break;
                    case ON_PAUSE:
                        observer.onPause(activity);
                        break;
                    case ON_STOP:
                        observer.onStop(activity);
                        break;
                    case ON_DESTROY:
                        observer.onDestroy(activity);
                        break;
                }
            }
        }
    }

    /**
     * Duplicates are allowed: a listener added twice receives every event twice, and each
     * removeObserver call takes away only one copy.
     */
    public void addObserver(HomeActivityLifecycleObserver observer) {
        if (mObservers == null) {
            mObservers = new ArrayList<>();
        }
        synchronized (mObservers) {
            mObservers.add(observer);
        }
    }

    /**
     * Removing a listener that is not in the list does nothing. The list is still created here so
     * the synchronized block never locks on null.
     */
    public void removeObserver(HomeActivityLifecycleObserver observer) {
        if (mObservers == null) {
            mObservers = new ArrayList<>();
        }
        synchronized (mObservers) {
            if (mObservers.contains(observer)) {
                mObservers.remove(observer);
            }
        }
    }

    /**
     * The methods take the activity as an argument and are called directly by notifyAllObservers,
     * not dispatched by a Lifecycle.
     */
    public interface HomeActivityLifecycleObserver extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(AppCompatActivity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(AppCompatActivity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(AppCompatActivity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(AppCompatActivity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(AppCompatActivity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(AppCompatActivity activity);
    }

}
