package com.minebex.android;

import org.junit.After;

/** What every job test does after its run: the app's calls in flight end before the next test starts. */
abstract class JobTest {

    @After
    public void settle() {
        Host.settle();
    }
}
