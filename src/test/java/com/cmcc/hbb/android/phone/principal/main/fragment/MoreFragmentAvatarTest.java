/*
 * Checks changing the avatar on the fourth tab. A tap opens AlbumMediaActivity in mode 1 with
 * cropping, the test writes a square JPEG as the picker's result, and the app uploads it. logIn
 * opens MainActivity on tab 3 and keeps the avatar view, and pick drives the picker and checks the
 * uploading toast. The tests then read the server's user record and the image server to see what
 * was stored, or they wait for the failure toast.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.telvavex.hbb.android.common.album.AlbumMediaActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4: the avatar changed through the album picker, uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreFragmentAvatarTest {
    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;
    private SimpleDraweeView avatar;

    @Before
    public void logIn() throws Exception {
        StandIn.login("abc123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        // avatar is set from each MoreFragment found, so the last one wins; if there is none,
        // avatar stays null and pick throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MoreFragment) avatar = (SimpleDraweeView) f.getView().findViewById(R.id.user_image);
    }

    /** Taps the avatar and answers the picker with a cropped square picture of the given side. */
    private void pick(int side) throws Exception {
        avatar.performClick();
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AlbumMediaActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(1, album.intent.getIntExtra("mode", 0));
        assertTrue(album.intent.getBooleanExtra("crop", false));
        // The file goes in the app's external files folder, and its path is handed back in the
        // picker's result under "output_list".
        File cropped = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "cropped.JPEG");
        FileOutputStream out = new FileOutputStream(cropped);
        // A blank square of the requested side, saved as JPEG at quality 90; its side decides the
        // dimensions the stored image is later checked for.
        Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // receiveResult delivers RESULT_OK to the activity for the request made with this intent,
        // as if the picker had returned the cropped file.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("output_list", new ArrayList<>(Arrays.asList(cropped.getPath()))));
        assertEquals("正在上传头像…", toast());
    }

    /** The text of the latest toast, which is shown in the library's own layout. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private String avatarOnServer() {
        return standIn.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("user_avatar").getAsString();
    }

    /**
     * The drawee controller's id changes when a new controller is set, and the test takes that
     * change as its sign that the new picture was applied.
     */
    private static String id(SimpleDraweeView view) {
        return ((AbstractDraweeController) view.getController()).getId();
    }

    @Test
    public void thePickedImageIsCompressedUploadedStoredAndShown() throws Exception {
        String before = id(avatar);
        // A 1600-pixel square; the stored picture must come back 1280 pixels on each side, which
        // shows the upload was scaled down.
        pick(1600);
        // The view's controller is set up anew for the new picture (Fresco's native memory keeps it from decoding here).
        StandIn.waitUntil(() -> !id(avatar).equals(before));
        String name = GlobalConstants.user_avatar;
        // GlobalConstants.user_avatar holds the name the app got for the upload, and the server's
        // first user must now carry that same name.
        assertEquals(name, avatarOnServer());
        // The image server holds the compressed picture.
        Bitmap stored = BitmapFactory.decodeStream(new URL(UrlConstants.ZIMG_DOWNLOAD_ENDPOINT + "/" + name).openStream());
        assertEquals(1280, stored.getWidth());
        assertEquals(1280, stored.getHeight());
    }

    @Test
    public void aFailedUploadShowsItsMessage() throws Exception {
        // Moving ZIMG_DOWNLOAD_ENDPOINT under the test server's "/gone" path is what this test
        // expects to make the upload fail; the user's avatar on the server must stay an empty
        // string.
        UrlConstants.ZIMG_DOWNLOAD_ENDPOINT = standIn.server.baseUrl() + "/gone";
        pick(100);
        StandIn.waitUntil(() -> "头像上传失败".equals(toast()));
        assertEquals("", avatarOnServer());
    }
}
