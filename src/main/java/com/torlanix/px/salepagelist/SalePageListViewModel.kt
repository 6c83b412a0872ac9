package com.torlanix.px.salepagelist

import androidx.lifecycle.ViewModel
import app.category.wrapper.CategoryWrapperRepo

/**
 * View model of a category's sale-page list, reading from [repo].
 */
class SalePageListViewModel(val repo: CategoryWrapperRepo) : ViewModel()
