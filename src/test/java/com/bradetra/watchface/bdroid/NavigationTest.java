package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void drawerOpensEachScreenWithItsTitle() throws Exception {
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        assertEquals("Design", activity.actionBar.a().toString());

        Screens.tap(root, "Open navigation drawer");
        Screens.tap(root, "Presets");
        assertEquals("Presets", activity.actionBar.a().toString());
        assertEquals(View.VISIBLE, activity.mFabBackup.getVisibility());
    }
}
