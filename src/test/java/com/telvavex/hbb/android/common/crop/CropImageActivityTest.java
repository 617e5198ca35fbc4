/*
 * Starts the crop screen the way a caller does, through Crop.of(...).asSquare().start on a plain
 * host activity. It then builds the screen from the intent the host recorded. The tests read
 * pixels from the drawn crop view and from the written file to check the centred square frame.
 * They also check that confirm returns the output URI while cancel returns nothing and writes no
 * file.
 */
package com.telvavex.hbb.android.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvavex.hbb.android.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /**
     * The file the crop writes on confirm; the cancel test checks that it is never created.
     */
    private File dst;
    private CropImageActivity crop;

    /** A 300 x 200 picture, red on the left half and blue on the right, handed to the crop as a square. */
    @Before
    public void setUp() throws Exception {
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        dst = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.JPEG");
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers x 150 to 300, so the left half stays red.
        new Canvas(b).drawRect(150, 0, 300, 200, blue);
        FileOutputStream out = new FileOutputStream(src);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Crop.of(Uri.fromFile(src), Uri.fromFile(dst)).asSquare().start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // 6709 is the crop's request code, the same one the album picker expects.
        assertEquals(6709, started.requestCode);
        // Built from the started intent, so the screen gets the source and output URIs and the
        // square setting.
        crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
    }

    /**
     * True when red is within 20 of level and blue is under 20; level 102, about 40% of 255,
     * matches the dimmed area and 255 the plain picture.
     */
    private static boolean red(int pixel, int level) {
        return Math.abs(Color.red(pixel) - level) < 20 && Color.blue(pixel) < 20;
    }

    @Test
    public void theScreenFramesTheCentredSquareAndConfirmWritesAndReturnsIt() throws Exception {
        // The picture fills the view's width; outside the frame (picture x < 50) it is dimmed.
        View v = crop.findViewById(R.id.crop_image);
        Bitmap screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(screen));
        // Samples the middle row; with the 300-wide picture filling the view, a thirtieth of the
        // width is picture x 10, outside the frame, and a third is picture x 100, inside it.
        int y = v.getHeight() / 2;
        assertTrue(red(screen.getPixel(v.getWidth() / 30, y), 102));
        assertTrue(red(screen.getPixel(v.getWidth() / 3, y), 255));

        crop.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(dst), shadowOf(crop).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue(crop.isFinishing());
        Bitmap square = BitmapFactory.decodeFile(dst.getPath());
        // The side is 200, the picture's shorter side, so the square takes the whole height.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Picture x 50..250: red up to the middle, blue after.
        assertTrue(red(square.getPixel(10, 100), 255));
        // Square x 190 is picture x 240, in the blue half; the bound of 235 leaves room for JPEG
        // loss.
        assertTrue(Color.blue(square.getPixel(190, 100)) > 235);
    }

    @Test
    public void cancelReturnsNothing() {
        crop.findViewById(R.id.crop_cancel).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
        // Cancel leaves no output file behind.
        assertFalse(dst.exists());
    }
}
