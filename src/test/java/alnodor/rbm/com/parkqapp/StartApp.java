package alnodor.rbm.com.parkqapp;

import static alnodor.rbm.com.parkqapp.AppScreen.rowText;
import static alnodor.rbm.com.parkqapp.AppScreen.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher screen under Robolectric against the park site that config.properties
 * names (the README starts the stand-in), prints what the screen shows and writes a picture of it
 * to target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        WaitingTimeActivity activity = AppScreen.open().get();
        System.out.println(text(activity, R.id.parkName));
        System.out.println(text(activity, R.id.parkStatus));
        System.out.println(text(activity, R.id.update));
        for (int i = 0; activity.rides != null && i < activity.rides.length; i++) {
            System.out.println("  " + rowText(activity, i));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
