/*
 * Checks a first run from the launcher: the application class, a home screen that shows ten coins
 * and the tutorial popup, and ten coins stored under "coins".
 */
package com.zalteza.jina.jina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void firstRunLandsHomeWithTenCoinsAndTutorial() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity main = home();
        assertEquals("10", text(main, R.id.main_points));
        assertEquals("Click play / to play against the system", popup());
        // The stored count is read with 0 as the default, so an unset key fails rather than
        // matching.
        assertEquals(10, MainActivity.prefs.getInt("coins", 0));
    }
}
