/*
 * Builds an avatar view from attributes: a blue background, red text and a 40 px text size. It
 * checks the drawing in three states. By default the initials sit on a circle, after setRadius
 * they sit on a rounded square, and once an image drawable is set it fills the view instead.
 */
package ru.seldaren.android.widget.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.draw;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.has;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarImageViewTest {

    @Test
    public void initialsOnACircleOrRoundedSquareUntilAnImageIsSet() {
        AvatarImageView view = new AvatarImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#0000ff").addAttribute(R.attr.textColor, "#ff0000")
                .addAttribute(R.attr.textSize, "40px").build());
        view.setText("AB");
        Bitmap circle = draw(view, 100, 100);
        // (50,10) is 40 px from the centre of a 100 px circle, inside the radius of 50, while
        // (5,5) is about 63.6 px away and stays transparent.
        assertEquals(Color.BLUE, circle.getPixel(50, 10));
        assertEquals(Color.TRANSPARENT, circle.getPixel(5, 5));
        // The red initials must fall inside the central 40x30 rectangle.
        assertTrue(has(circle, 30, 35, 70, 65, Color.RED));

        view.setRadius(10);
        Bitmap square = draw(view, 100, 100);
        // With radius 10, (5,5) lies inside the square, but (0,0) is about 14.1 px from the corner
        // arc's centre at (10,10), so it is cut off.
        assertEquals(Color.BLUE, square.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, square.getPixel(0, 0));

        view.setImageDrawable(new ColorDrawable(Color.GREEN));
        // Green at (0,0) shows the image is drawn without the rounded-corner cut, even though
        // radius 10 is still set.
        assertEquals(Color.GREEN, draw(view, 100, 100).getPixel(0, 0));
    }
}
