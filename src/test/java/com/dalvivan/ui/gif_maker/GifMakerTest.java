/*
 * Robolectric tests for making a GIF from picked images and for the My GIFs list that shows and
 * deletes the results. The main test follows data along the whole path. A picker result carrying
 * two PNG files goes to GifMakerActivity, which writes a GIF and starts GMPreviewActivity with its
 * path. MyGifActivity then lists that file, and a confirmed long click removes it for good.
 * writeImage supplies the solid-colour input images, and the other test checks that leaving
 * MyGifActivity before its delete tip appears shows no tip.
 */
package com.dalvivan.ui.gif_maker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvivan.plusme.db.gen.GifProd;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.mygif.MyGifActivity;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import unnamed.AppDatabase;

import static com.dalvivan.ui.AppTestSupport.closeBeforeTheTip;
import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    /**
     * Writes a width by height bitmap filled with one colour as a lossless PNG into the cache
     * directory and returns its file Uri, the form the picker result carries.
     */
    static Uri writeImage(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void leavingMyGifsBeforeTheDeleteTipShowsNoTip() throws Exception {
        // One stored row is enough to give the list an item, which closeBeforeTheTip waits for
        // before leaving.
        GifProd gif = new GifProd();
        gif.setUrl("a.gif");
        gif.setDescription("/none/a.gif");
        AppDatabase.getInstance().insertGifProd(gif);
        ActivityController<MyGifActivity> myGifs = Robolectric.buildActivity(MyGifActivity.class).setup();
        RecyclerView list = myGifs.get().findViewById(R.id.recyclerview);
        closeBeforeTheTip(myGifs, () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pickedImagesBecomeAGifThatMyGifsListsShowsAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The write permission is granted before the maker starts, since the flow goes on to write
        // the GIF file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GifMakerActivity maker = start(GifMakerActivity.class, new Intent());
        maker.findViewById(R.id.btn_pick).performClick();
        Intent picker = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker request is also recorded as a plain started activity; taking it off that
        // queue here lets the later peek wait for a new start, the preview.
        assertEquals(picker, shadowOf(maker).getNextStartedActivity());

        Intent picked = new Intent();
        // Two 24 by 16 images, one red and one blue, come back through ClipData the way a
        // multi-select picker returns them; the first item comes from newRawUri and the second is
        // added.
        ClipData clip = ClipData.newRawUri("", writeImage("a.png", 24, 16, Color.RED));
        clip.addItem(new ClipData.Item(writeImage("b.png", 24, 16, Color.BLUE)));
        picked.setClipData(clip);
        shadowOf(maker).receiveResult(picker, Activity.RESULT_OK, picked);
        // Building the GIF does not finish within the result call, so the test waits until the
        // maker starts its next activity.
        waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null);
        Intent shown = shadowOf(maker).getNextStartedActivity();
        assertEquals(GMPreviewActivity.class.getName(), shown.getComponent().getClassName());
        File gif = new File(shown.getStringExtra("path"));
        assertTrue(gif.isFile());
        // The output file lands in a directory named gif_production, and its path is passed on as
        // the path extra.
        assertEquals("gif_production", gif.getParentFile().getName());

        GMPreviewActivity preview = start(GMPreviewActivity.class, shown);
        GifDrawable drawable = (GifDrawable) ((GifImageView) preview.findViewById(R.id.giv_gif)).getDrawable();
        // The GIF keeps the 24 by 16 size of the input images.
        assertEquals(24, drawable.getIntrinsicWidth());
        assertEquals(16, drawable.getIntrinsicHeight());

        MyGifActivity myGifs = start(MyGifActivity.class, new Intent());
        RecyclerView list = myGifs.findViewById(R.id.recyclerview);
        // Both the adapter count and the laid-out child count must be 1, because getChildAt(0) is
        // read next.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(gif.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Clearing the recorded dialogs makes getLatestDialog return the confirm dialog opened by
        // the long click.
        ShadowDialog.reset();
        list.getChildAt(0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Deletion completes asynchronously; afterwards a success toast shows and the empty list
        // displays the no-GIF message.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(app.getString(R.string.fun_delete_gif_success), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.fun_no_gif),
                ((TextView) myGifs.findViewById(R.id.tv_exception_msg)).getText().toString());
        // A new MyGifActivity must also show the empty message, which proves the deletion reached
        // storage and not only the adapter.
        TextView reopened = start(MyGifActivity.class, new Intent()).findViewById(R.id.tv_exception_msg);
        waitUntil(() -> app.getString(R.string.fun_no_gif).contentEquals(reopened.getText()));
    }
}
