/*
 * Drives the app in Robolectric from its launcher intent to a saved picture of the screen. run
 * starts the launch activity, advances the main looper's clock and follows each activity started
 * after it, keeping only the last one. The launcher.open property then picks a tab to click or an
 * activity to start by simple name. Once the list in the middle of the screen has filled, its item
 * names are printed and the decor view is drawn to target/screen.png.
 */
package launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.medy.funny.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, run by {@link Launcher}: the system's launcher intent, the activity
 * starts the app asks for, the main looper's clock, and a picture of the screen. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        // Runs the messages the launch activity posts with delays of up to 3.5 s of looper time,
        // so the starts they trigger are recorded before they are read.
        idle(3500);
        // Follow the activities the app starts, as the system would.
        Intent next;
        // Each call takes one recorded start off the shadow's queue; the loop ends when the
        // current activity has started nothing more.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
            idle(500);
        }
        String open = System.getProperty("launcher.open", "home");
        if (open.equals("hot")) {
            activity.findViewById(R.id.btn_recommend).performClick();
        } else if (open.equals("me")) {
            activity.findViewById(R.id.btn_me).performClick();
        } else if (!open.equals("home")) {
            // Any other value is matched against the declared activities; resolve throws when none
            // matches, which makes run fail.
            activity = start(resolve(context, open));
        }
        waitForFeed(activity);
        View decor = activity.getWindow().getDecorView();
        // A pager scrolls to its page while it is drawn, as on screen.
        render(decor);
        // The idle between the two draws runs whatever the first draw posted, so the second draw
        // shows the settled page.
        idle(500);
        render(decor);
        System.out.println("Showing: " + activity.getClass().getName());
        RecyclerView list = findVisibleList(activity.getWindow().getDecorView());
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only the rows currently laid out are children, not every adapter item; rows
                // without tv_name are skipped.
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) System.out.println("  item: " + name.getText());
            }
        }
        Bitmap bitmap = render(decor);
        File png = new File("target/screen.png");
        // The stream is closed even when compress throws; PNG is lossless, so the quality value
        // has no effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static Bitmap render(View decor) {
        // Sized from the laid-out decor; the qualifiers give 360 by 640 dp at density 2, so a
        // full-screen decor is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The declared activity whose simple name is the one asked for. */
    private static Intent resolve(Context context, String open) throws Exception {
        for (android.content.pm.ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // The leading dot makes open a whole simple name: Main matches a.b.Main but not
            // a.b.SubMain, and the first declared match wins.
            if (info.name.endsWith("." + open)) {
                return new Intent().setComponent(new ComponentName(context, info.name));
            }
        }
        throw new IllegalArgumentException("No activity named " + open);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the feed's network calls and image loads finish on their real threads. */
    private static void waitForFeed(Activity activity) throws InterruptedException {
        // Real time, capped at ten seconds: each round lets due looper tasks run, then sleeps so
        // other threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle(100);
            RecyclerView list = findVisibleList(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(100);
        }
        // Runs after the list fills or the ten seconds pass, giving image loads one more second
        // before their results are delivered.
        Thread.sleep(1000);
        idle(500);
    }

    /** The list that covers the middle of the screen, if any. */
    private static RecyclerView findVisibleList(View view) {
        Rect rect = new Rect();
        // A view that is hidden, off screen or whose visible rect misses the root's vertical
        // middle ends the search of its whole subtree; x is the rect's own centre, so only height
        // counts.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)
                || !rect.contains(rect.centerX(), view.getRootView().getHeight() / 2)) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findVisibleList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
