/*
 * Checks that screen-off changes set on ScreenLockManager reach an observer of ScreenLockVM's
 * LiveData in order, after the false value that is delivered when observing begins.
 */
package com.telsavio.telsavio.unit.screenlock;

import static org.junit.Assert.assertEquals;

import com.alrerex.App;
import com.alrerex.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenLockManagerTest extends SdkTestBase {

    @Test
    public void screenStateReachesItsObservers() {
        final List<Boolean> heard = new ArrayList<>();
        // observeForever needs no lifecycle owner and hands over the current value at once, which
        // is the leading false.
        new ScreenLockVM(App.getApp()).getIsScreenOff().observeForever(heard::add);

        ScreenLockManager.getInstance().setIsScreenOff(true);
        ScreenLockManager.getInstance().setIsScreenOff(false);

        assertEquals(Arrays.asList(false, true, false), heard);
    }
}
