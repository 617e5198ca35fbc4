/*
 * Exercises the image picker activity under Robolectric with native graphics. A content provider
 * registered under the media store authority lists three pictures written to external storage.
 * Each test opens the picker with mode, crop and num extras, waits for the title, taps grid cells,
 * and then reads either the result or the next started activity. Grid cell 0 is the camera cell,
 * and the pictures follow newest first. Camera tests register a resolver for the capture intent,
 * write the photo into the file the provider points to, and feed the result back.
 */
package com.telvavex.hbb.android.common.album;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.telvavex.hbb.android.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumMediaActivityTest {

    /** The device's media store as the host registers it: image rows with their file and when they were added. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * In-memory database, created along with the provider, holding the single images table.
         */
        private SQLiteDatabase db;

        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        /**
         * Passes projection, selection and sort order straight to the images table and ignores the
         * URI asked for, so every media URI reads the same rows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }

        public Uri insert(Uri uri, ContentValues values) {
            // The address of the new row is the table URI with the inserted row id appended; both
            // picture and call go through this.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        /** scan_file: the platform lists a file handed to a camera and hands on its content address. */
        public Bundle call(String method, String arg, Bundle extras) {
            // Lists the path given in arg as a new row with no date_added and returns its address
            // under EXTRA_STREAM; method and extras are not read.
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
            return out;
        }

        public String getType(Uri uri) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Paths of the picture added at 200 and of the newest, added at 300, to compare against what
     * the picker returns.
     */
    private String screenshot, newest;

    @Before
    public void setUp() throws Exception {
        // Storage must read as mounted, and the provider must be registered before picture inserts
        // its rows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Camera gets a and c and Screens gets b, so Camera counts two pictures and the all-images
        // view counts three.
        picture("DCIM/Camera/a.jpg", 100);
        screenshot = picture("Pictures/Screens/b.jpg", 200);
        newest = picture("DCIM/Camera/c.jpg", 300);
    }

    /** A real picture file under external storage, listed in the media store as added at the given time. */
    static String picture(String path, long added) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // The parent folder is created here; its name, Camera or Screens, is what the picker shows
        // for the folder.
        f.getParentFile().mkdirs();
        writeJpeg(f, 40, 30);
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, f.getPath());
        v.put(MediaStore.MediaColumns.DATE_ADDED, added);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f.getPath();
    }

    static void writeJpeg(File f, int w, int h) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        // A blank w x h bitmap saved as JPEG at quality 90; decoding it gives back the same width,
        // which assertIsThePhoto relies on for 64.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    static AlbumMediaActivity open(Intent extras) throws Exception {
        // Sets the class on the caller's intent so its extras are kept, then waits until the title
        // text is filled before any cell is tapped.
        final AlbumMediaActivity a = Robolectric.buildActivity(AlbumMediaActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), AlbumMediaActivity.class)).setup().get();
        StandIn.waitUntil(() -> a.centerText.getText().length() > 0);
        return a;
    }

    static void tap(RecyclerView list, int position) throws Exception {
        // Waits for the holder to be bound, clicks it, and then drains the main looper so that
        // work posted by the click is done before returning.
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static ArrayList<String> output(Activity a) {
        // Fails unless the picker set RESULT_OK, then returns the output_list paths.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringArrayListExtra("output_list");
    }

    @Test
    public void singleModeWithCropListsNewestFirstSwitchesFoldersAndCropsTheTappedImage() throws Exception {
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 1).putExtra("crop", true));
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.folder_list);
        assertEquals("全部图片", a.centerText.getText().toString());
        // Three pictures plus the camera cell.
        assertEquals(4, grid.getAdapter().getItemCount());

        // The title opens the folder list: all images first, then each folder with its count.
        a.findViewById(R.id.center_layout).performClick();
        RecyclerView folders = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.folder_list);
        // Three rows: the all-images row at 0, then the two folders; row 1 is Camera with its two
        // pictures.
        StandIn.waitUntil(() -> folders.getChildCount() == 3);
        assertEquals("Camera", ((TextView) folders.getChildAt(1).findViewById(R.id.folder_name)).getText().toString());
        assertEquals("2张", ((TextView) folders.getChildAt(1).findViewById(R.id.folder_image_num)).getText().toString());
        tap(folders, 1);
        // Advances the main looper by one second before checking that the popup has closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("Camera", a.centerText.getText().toString());
        // Camera's two pictures plus the camera cell.
        assertEquals(3, grid.getAdapter().getItemCount());

        // A tap goes on to the square crop of the newest picture of the folder.
        tap(grid, 1);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // 6709 is the request code the crop screen is started with; CropImageActivityTest expects
        // the same code from Crop.start.
        assertEquals(6709, crop.requestCode);
        // Position 1 in Camera is c.jpg, added at 300, which is newer than a.jpg at 100.
        assertEquals(newest, crop.intent.getData().getPath());

        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result is fed back with its output URI, and the picker returns that file's path
        // as its only output.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        assertEquals(Arrays.asList(cropped.getPath()), output(a));
    }

    /** Taps the camera cell; the device's camera takes a 64-pixel-wide photo and returns. */
    static void takePhoto(AlbumMediaActivity a) throws Exception {
        // Without this resolver entry no activity answers the capture intent, and the picker gives
        // up as the test without a camera shows.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "device.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap((RecyclerView) a.findViewById(R.id.folder_list), 0);

        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes its photo to the file the media store gives for the address it was handed.
        Uri given = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Reads the _data path of the row the given address names; the photo must be written there
        // before the result is delivered, since it is later checked by its width.
        Cursor c = a.getContentResolver().query(given, new String[]{MediaStore.MediaColumns.DATA}, "_id=" + ContentUris.parseId(given), null, null);
        c.moveToFirst();
        writeJpeg(new File(c.getString(0)), 64, 48);
        // The capture result carries no data, so the picker has to work from the address it handed
        // out.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    static void assertIsThePhoto(File photo) {
        // The photo lies in hbb/cameraImage under external storage and is 64 wide, which sets it
        // apart from the 40-wide album pictures.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "hbb/cameraImage"), photo.getParentFile());
        assertEquals(64, BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }

    @Test
    public void theCameraCellPhotographsIntoTheAppFolderAndCropsThePhoto() throws Exception {
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 1).putExtra("crop", true));
        takePhoto(a);
        // With crop on, the photo goes to the crop screen instead of being returned.
        assertIsThePhoto(new File(shadowOf(a).getNextStartedActivityForResult().intent.getData().getPath()));
    }

    @Test
    public void withoutCropThePhotoIsReturnedAtOnce() throws Exception {
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 1));
        takePhoto(a);
        // Exactly one path comes back, and it is the photo.
        assertEquals(1, output(a).size());
        assertIsThePhoto(new File(output(a).get(0)));
    }

    @Test
    public void withoutACameraAppTheCameraCellShowsItsMessageAndClosesThePicker() throws Exception {
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 1).putExtra("crop", true));
        // No resolver is registered in this test, so the capture intent finds no camera.
        tap((RecyclerView) a.findViewById(R.id.folder_list), 0);
        assertEquals("获取相机失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void multipleModeCountsUpToTheMaxAndReturnsThePreviewedSelection() throws Exception {
        // Seven already chosen leave two.
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 2).putExtra("num", 7));
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.folder_list);
        // Two picks fill the two free places, and the picker keeps running.
        tap(grid, 1);
        tap(grid, 2);
        assertFalse(a.isFinishing());
        // A third pick is refused with the limit message, and the counter stays at 2.
        tap(grid, 3);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("2", a.done_text.getText().toString());
        // A photo would count too, so the camera does not open.
        ShadowToast.reset();
        // Cell 0 is the camera cell; it is refused with the same message.
        tap(grid, 0);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

        // The preview opens with the two picks in the order they were tapped: c.jpg, then b.jpg.
        a.tv_preview.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.REQUEST_PREVIEW, preview.requestCode);
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        assertEquals("1/2", ((TextView) p.findViewById(R.id.center_text)).getText().toString());
        // Deleting the first one shown, c.jpg, leaves b.jpg as 1/1.
        p.findViewById(R.id.btn_delete).performClick();
        assertEquals("1/1", ((TextView) p.findViewById(R.id.center_text)).getText().toString());
        p.findViewById(R.id.done_layout).performClick();
        // The preview's own result is handed back to the picker, which returns the remaining
        // selection.
        shadowOf(a).receiveResult(preview.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(Arrays.asList(screenshot), output(a));
    }

    @Test
    public void singleModeWithoutCropHidesThePreviewBarAndReturnsTheTappedImageAtOnce() throws Exception {
        AlbumMediaActivity a = open(new Intent().putExtra("mode", 1));
        // Single mode without crop has no preview bar.
        assertEquals(View.GONE, a.preview_layout.getVisibility());
        // Position 2 in the all-images view is b.jpg, added at 200, and it is returned at once.
        tap((RecyclerView) a.findViewById(R.id.folder_list), 2);
        assertEquals(Arrays.asList(screenshot), output(a));
    }
}
