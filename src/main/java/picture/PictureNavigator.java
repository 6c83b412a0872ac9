package picture;

import android.app.Activity;
import android.content.Intent;

import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

/**
 * Opens the large picture screen of a product's pictures.
 */
public final class PictureNavigator {

    private PictureNavigator() {
    }

    /**
     * Shows {@code imageUrls} full screen from {@code imageIndex}, with the optional price panel
     * {@code description}; the page last viewed comes back to {@code activity} under
     * {@code requestCode}.
     */
    public static void openLargePicture(Activity activity, ArrayList<String> imageUrls, int imageIndex,
                                        LargePicturePagerActivity.PictureDescription description, int requestCode) {
        Intent intent = new Intent(activity, LargePicturePagerActivity.class);
        intent.putStringArrayListExtra("com.torlanix.product.extra.imageUrls", imageUrls);
        intent.putExtra("com.torlanix.product.extra.imageIndex", imageIndex);
        if (description != null) {
            intent.putExtra("com.torlanix.product.extra.pictureDescription", description);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
