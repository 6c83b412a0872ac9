package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One parsed CMS module: its kind and the data its parser built.
 */
data class CmsModuleWrapper<T>(
    val moduleType: CmsModuleEnum,
    val data: T,
)
