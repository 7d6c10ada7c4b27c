/*
 * Launches the main screen through Launch.main under Robolectric and prints a text picture of it:
 * the drawer labels, both capture-option grids with their checked marks, and the VIP text. When
 * the system property ycsuperclip.shot names a file, the window is also drawn into a PNG there.
 * The @Test asserts nothing and serves only as the entry point for running it.
 */
package com.raltenia.ycsuperclip;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app from its launcher and prints what the main screen shows.
 * mvn -q test -Dtest=StartApp [-Dycsuperclip.shot=main.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Launch.main();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Drawer:");
        // Of the TextViews that Launch.find returns from the drawer list, only those with id
        // chu_recyle_01_t1 are printed, so any other text in the rows is skipped.
        for (TextView label : Launch.find(main.findViewById(R.id.set_items), TextView.class)) {
            if (label.getId() == R.id.chu_recyle_01_t1) {
                System.out.println("  " + label.getText());
            }
        }
        grid(main, R.id.o_teasure1, "Rectangle capture");
        grid(main, R.id.o_teasure2, "Full-screen capture");
        System.out.println(((TextView) main.findViewById(R.id.main_vip)).getText());
        String shot = System.getProperty("ycsuperclip.shot");
        // An unset or empty property skips the screenshot entirely.
        if (shot != null && !shot.isEmpty()) {
            View root = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so a zero width or height makes
            // createBitmap throw. GraphicsMode NATIVE on the class is what makes Robolectric draw
            // real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + shot);
        }
    }

    private static void grid(MainActivity main, int id, String title) {
        System.out.println(title + ":");
        for (RadioButton item : Launch.find((RecyclerView) main.findViewById(id), RadioButton.class)) {
            // A checked button prints as "  (*) " followed by its text, and an unchecked one as "
            // ( ) ".
            System.out.println("  " + (item.isChecked() ? "(*) " : "( ) ") + item.getText());
        }
    }
}
