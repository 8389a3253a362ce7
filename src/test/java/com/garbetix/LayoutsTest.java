/*
 * Inflates every XML file in the app's layout folder under the app theme, finding each id by
 * reflection on R.layout, and gathers all failures so one run reports every broken layout.
 */
package com.garbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Without the theme, layouts that use theme attributes would fail to inflate.
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        File[] files = new File("src/main/res/layout").listFiles();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            try {
                // A file with no matching R.layout field throws here and is recorded like an
                // inflate failure.
                int id = R.layout.class.getField(name).getInt(null);
                assertNotNull(inflater.inflate(id, new FrameLayout(themed), false));
            } catch (Throwable t) {
                failed.add(name + ": " + t);
            }
        }
        // Pins the count of layout files, so adding or removing one changes it.
        assertEquals(145, files.length);
        assertEquals(new ArrayList<String>(), failed);
    }
}
