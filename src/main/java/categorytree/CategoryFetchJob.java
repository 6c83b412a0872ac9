package categorytree;

import androidx.annotation.Nullable;

import com.torlanix.data.model.category.Category;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sidebar2.SidebarDataHolder;

/**
 * The coroutine body that fills a {@link CategoryRepository} with the shop's categories as the
 * sidebar query last loaded them; with {@code refresh} unset a filled repository is left as it is.
 */
public class CategoryFetchJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final boolean refresh;
    public final CategoryRepository repository;

    public CategoryFetchJob(boolean refresh, @Nullable Continuation<?> completion, CategoryRepository repository) {
        this.refresh = refresh;
        this.repository = repository;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<Category> categories = SidebarDataHolder.INSTANCE.getData().getCategories();
        if (categories != null && (refresh || repository.isEmpty())) {
            repository.replace(categories);
        }
        return Unit.INSTANCE;
    }
}
