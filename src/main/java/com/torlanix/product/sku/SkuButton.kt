package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A choice button of the SKU property rows (a colour, a size, a way to pay); its tag is the
 * property value it stands for.
 */
class SkuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs)
