package pl.rennovel.msc.android;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start for a person to look at (not one of the tests: see the README's start command): the
 * stand-in server, then MySolidApp and the launcher activity of the manifest, in Robolectric. Prints the
 * texts on the screen and saves a screenshot to target/mysolid-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    /**
     * Run as a JUnit test so that it gets AppTestCase's server and teardown.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher activity", launcher);
        // The activity class comes from the manifest's launcher intent, so a different launcher
        // needs no change here.
        Activity activity = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher);
        View screen = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + textsOf(screen));

        // Fixed 1080 by 1920 pixel layout, whatever Robolectric's default screen is.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels only under the class's NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a missing target directory makes
        // FileOutputStream throw.
        try (FileOutputStream out = new FileOutputStream("target/mysolid-start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/mysolid-start.png");
    }
}
