package payment.declaration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The custom offline payment declaration page's state: the rows to list and whether they are
 * loading. [FetchPaymentDeclarationCoroutine] fills it from [dataSource].
 */
class OfflinePaymentViewModel(val dataSource: OfflinePaymentDataSource) : ViewModel() {

    /** The declaration rows, posted once a declaration was fetched. */
    val declarationItems = MutableLiveData<List<DeclarationItem>>()

    /** The rows the page lists. */
    val declarations: LiveData<List<DeclarationItem>>
        get() = declarationItems

    /** True while the declaration is being fetched. */
    val isLoading = MutableLiveData<Boolean>()

    /** Whether the page's progress bar shows: while loading. */
    val progressState: LiveData<Boolean>
        get() = isLoading

    /**
     * One row a section: a picture row when the section has an image, else a text row; sections
     * with neither are left out. No section at all gives one empty row.
     */
    fun toDeclarationItems(data: List<OfflinePaymentDeclaration.Section>?): List<DeclarationItem> {
        val items = data.orEmpty().mapNotNull { section ->
            val title = section.title.orEmpty()
            val highlighted = section.isHighlight == true
            when {
                !section.imageUrl.isNullOrEmpty() ->
                    DeclarationItem.ImageDeclarationItem(title, section.imageUrl, highlighted)
                !section.content.isNullOrEmpty() ->
                    DeclarationItem.TextDeclarationItem(title, section.content, highlighted)
                else -> null
            }
        }
        return items.ifEmpty { listOf(DeclarationItem.EmptyDeclarationItem()) }
    }
}
