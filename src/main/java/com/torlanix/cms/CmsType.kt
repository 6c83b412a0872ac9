package com.torlanix.cms

import app.cms.data.CmsTypeMapper

/**
 * The kind of CMS page shown: the shop's main page, a hidden page or a custom page.
 */
enum class CmsType {
    MainPage,
    HiddenPage,
    CustomPage;

    /**
     * The page type segment the CMS queries take for this kind of page.
     */
    fun toPathSegment(): String = CmsTypeMapper.toPathSegment(this)
}
