/*
 * Runs under Robolectric and checks that the application built from the manifest is the one
 * MainApplication.getInstance() returns, that its preferences exist, and what its paymentKey
 * getters give back.
 */
package com.valrabex.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void applicationFromManifestInitialises() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertNotNull(MainApplication.getPreferences());
        assertEquals("", MainApplication.paymentKey.getAliPrivateKey());
        assertEquals("", MainApplication.paymentKey.getWXAPP_Id());
    }
}
