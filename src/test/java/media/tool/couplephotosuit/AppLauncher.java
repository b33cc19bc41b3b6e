/*
 * Renders every launcher activity of the app to a PNG so its screens can be looked at without a
 * device. The package manager lists the activities that answer a launcher intent for this package,
 * and each one is built, made visible and drawn into a bitmap the size of its decor view.
 */
package media.tool.couplephotosuit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app on its host, Robolectric: each launcher activity of the manifest is shown on a
 * phone-sized screen and a PNG of its window is written under target/screens. Run it with
 * mvn -q test -Dtest=AppLauncher (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, so activities of other installed packages are
        // never drawn.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        File folder = new File("target/screens");
        folder.mkdirs();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            String name = info.activityInfo.name;
            // visible() attaches the window so the decor view is laid out with a non-zero size;
            // createBitmap throws on a zero width or height.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(main).setClassName(info.activityInfo.packageName, name)).setup().visible().get();
            View window = activity.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            // The file is named after the part of the class name after its last dot, e.g.
            // a.b.MainActivity becomes MainActivity.png.
            File file = new File(folder, name.substring(name.lastIndexOf('.') + 1) + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(name + " -> " + file.getPath());
        }
    }
}
