/*
 * Checks that the first screen the launcher would open starts with both photo placeholders visible
 * once the cached photos are cleared, whichever activity the manifest names for it.
 */
package media.tool.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityShowsBothPlaceholders() throws Exception {
        // A fresh start has no photos cached; other tests in this JVM may have left some.
        util.ImageCache.firstBitmap = null;
        util.ImageCache.secondBitmap = null;
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent is read from the manifest, so the test follows whichever activity is
        // marked as the launcher instead of naming a class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poster_first_placeholder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poster_second_placeholder).getVisibility());
        // isShown also needs every ancestor to be visible, which VISIBLE on the view alone does
        // not prove.
        assertTrue(activity.findViewById(R.id.poster_first_placeholder).isShown());
    }
}
