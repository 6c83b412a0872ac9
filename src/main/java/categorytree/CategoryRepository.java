package categorytree;

import com.torlanix.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's categories the product page's category tree shows, kept app-wide once fetched.
 */
public class CategoryRepository {

    public static final CategoryRepository instance = new CategoryRepository();

    public final List<Category> categories = new ArrayList<>();

    public boolean isEmpty() {
        return categories.isEmpty();
    }

    /** Keeps {@code newCategories} in place of the ones held before. */
    public synchronized void replace(List<Category> newCategories) {
        categories.clear();
        categories.addAll(newCategories);
    }
}
