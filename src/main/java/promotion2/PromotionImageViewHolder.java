/*
 * Row holder that shows a promotion image: it finds the image view once in the constructor and, on
 * each bind, loads the item's URL into it through the shared image loader.
 */
package promotion2;

import android.view.View;
import android.widget.ImageView;

import app.ui.viewtype.PromotionImageItem;
import app.util2.ImageLoader;
import promotionres.IdRes;

public class PromotionImageViewHolder extends PromotionBaseViewHolder {

    public final ImageView imageView;

    public PromotionImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(IdRes.promote_img);
    }

    @Override
    public void bind(Object object, int position) {
        PromotionImageItem item = (PromotionImageItem) object;
        // Only the scheme is prepended, so imageUrl has to start with two slashes to form a full
        // address; a value that already carries a scheme would not.
        String imageUrl = "https:" + item.imageUrl;
        ImageLoader.getInstance(itemView.getContext()).displayImage(imageUrl, imageView);
    }

}
