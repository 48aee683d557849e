/*
 * Checks that Utils.Check233ToShow allows fv_2003 only once its wait has passed since
 * Utils.gamestarttime and since its last display, and refuses an empty id.
 */
package com.dorbetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.AppTest;
import com.changwansk.sdkwrapper.SDKWrapper;
import com.dorbetor.config.Manage;

import org.json.JSONObject;
import org.junit.Test;

public class UtilsTest extends AppTest {
    @Test
    public void check233ToShowWaitsForTheIntervalFromStartAndLastDisplay() throws Exception {
        launch();
        idleFor(3000);
        Utils.gamestarttime = now();
        // At 29999 ms the check refuses and one more ms lets it allow, so the wait is 30000 ms and
        // reaching it exactly is enough.
        idleFor(29999);
        assertFalse(Utils.Check233ToShow("fv_2003"));
        idleFor(1);
        assertTrue(Utils.Check233ToShow("fv_2003"));
        Manage.showOtherClickFullAd(0);
        idle();
        assertEquals(now(), SDKWrapper.getLastDisplayTime("fv_2003"));
        idleFor(29999);
        assertFalse(Utils.Check233ToShow("fv_2003"));
        idleFor(1);
        assertTrue(Utils.Check233ToShow("fv_2003"));
        // The new entry has no "enabled" key, and the check refuses even though the wait is over.
        config().getJSONObject("positions").put("fv_2003", new JSONObject().put("interval", 30));
        assertFalse(Utils.Check233ToShow("fv_2003"));
        assertFalse(Utils.Check233ToShow(""));
    }
}
