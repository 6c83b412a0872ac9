package com.torlanix.data.model.cms

/**
 * The kinds of CMS page modules the app can show.
 */
enum class CmsModuleEnum {
    HeaderA,
    HeaderB,
    HeaderPX,
    BannerA,
    BannerB,
    BannerC,
    BannerD,
    BannerE,
    ProductA,
    ProductB,
    BlogA,
    BlogB,
    ActivityA,
    ActivityB,
    BoardA,
    QuickEntryA,
}
