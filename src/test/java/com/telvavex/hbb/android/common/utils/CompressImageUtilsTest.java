/*
 * Runs CompressImageUtils.doCompress on a list of paths and records its three callbacks in fields,
 * waiting until success or failure is reported. The test checks that a missing file is dropped
 * from the result, while an existing one is written under the cache folder at its original size.
 * Progress counts one success and one failure.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cmcc.hbb.android.phone.principal.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressImageUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by the callbacks: null and false until doCompress reports, and progress keeps only the
     * counts from the last onProgress call.
     */
    private ArrayList<String> compressed;
    private boolean failed;
    private int[] progress;

    private String picture(String name, int w, int h) throws Exception {
        File f = new File(app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // A blank bitmap of the given size saved as JPEG into the files folder, so its dimensions
        // can be read back after compression.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f.getPath();
    }

    private void compress(String... paths) throws Exception {
        // The paths are copied into a new ArrayList before being handed over.
        new CompressImageUtils(app).doCompress(new ArrayList<>(Arrays.asList(paths)), new CompressImageUtils.OnCompressListener() {
            public void onSuccess(ArrayList<String> list) {
                compressed = list;
            }

            public void onProgress(int success, int fails) {
                progress = new int[]{success, fails};
            }

            public void onFail() {
                failed = true;
            }
        });
        // Returns once onSuccess or onFail has run; onProgress alone does not end the wait.
        StandIn.waitUntil(() -> compressed != null || failed);
    }

    private static int[] size(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        return new int[]{b.getWidth(), b.getHeight()};
    }

    @Test
    public void missingPicturesAreSkippedAndSmallOnesKeepTheirSize() throws Exception {
        // The first path names a file that is never written.
        compress(new File(app.getFilesDir(), "missing.jpg").getPath(), picture("tall.jpg", 300, 500));
        assertEquals(1, compressed.size());
        assertTrue(compressed.get(0).startsWith(app.getCacheDir().getPath()));
        // 300 x 500 comes back unchanged, so a picture this small is not scaled down.
        assertTrue(Arrays.equals(new int[]{300, 500}, size(compressed.get(0))));
        // One success for tall.jpg and one failure for the missing file.
        assertTrue(Arrays.equals(new int[]{1, 1}, progress));
    }
}
