/*
 * Checks under Robolectric that AddDeviceAdpter shows in each ListView row the picture named by
 * that row's User. Two PNG files of different sizes are written, the list is attached to an
 * activity, and the main looper is driven until both rows show a bitmap. Each row's bitmap
 * description must then name its own size.
 */
package master.cutting.cuttingmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.AddDeviceAdpter;
import adapter.User;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceAdpterTest {

    /** A picture file whose size tells it apart: the host keeps no pixels, only sizes. */
    private static String image(Activity activity, int size) throws Exception {
        File file = new File(activity.getFilesDir(), size + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap is size by size pixels, so 4 gives a 4 by 4 picture, and that size is what
        // the description later reports.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file).toString();
    }

    /** What the host knows of the shown picture, its size among it; "" when none is shown. */
    static String shown(ImageView image) {
        // Any drawable counts as shown, and the cast requires it to be a BitmapDrawable.
        return image.getDrawable() == null ? "" : shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription();
    }

    private static String shown(ListView list, int row) {
        // Row views are the ListView's children, which exist only after layout, so callers check
        // getChildCount before calling this.
        return shown((ImageView) list.getChildAt(row).findViewById(R.id.imageView3));
    }

    /** Runs the main looper until done holds or 10 s pass, as Picasso hands pictures over from its own threads. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass advances the main looper's clock by 20 ms and sleeps 10 ms of real time so
        // other threads can post their results. At the deadline the loop simply ends and the
        // asserts that follow report the failure.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void eachRowGetsItsUsersImageThroughPicasso() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<User> users = new ArrayList<>();
        users.add(new User(1, image(activity, 4)));
        users.add(new User(2, image(activity, 8)));
        ListView list = new ListView(activity);
        list.setAdapter(new AddDeviceAdpter(activity, R.layout.row_image, users));
        activity.setContentView(list);

        // The child count is tested first so that the shown calls never look up a row that has not
        // been laid out yet.
        idleUntil(() -> list.getChildCount() == 2 && !shown(list, 0).isEmpty() && !shown(list, 1).isEmpty());
        // The message argument is the description itself, so a failed assert shows what was
        // actually drawn.
        assertTrue(shown(list, 0), shown(list, 0).contains("with width 4 and height 4"));
        assertTrue(shown(list, 1), shown(list, 1).contains("with width 8 and height 8"));
    }
}
