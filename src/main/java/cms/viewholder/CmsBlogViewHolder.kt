/*
 * Binds one blog entry of a CMS page into a recycled row, driven by the CmsBlogData passed to
 * bind. bind first sets the row padding from the optional space info. It then fills the title,
 * intro and tag with string-resource fallbacks, shows or hides the link row and attaches click
 * listeners. Last, it puts exactly one media view into blogContainer. blogImage is inflated once
 * per holder and added again on each bind, so the container must be emptied before any media view
 * is added.
 */
package cms.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsBlogData
import app.dispatch.ColorRes
import app.dispatch.DrawableIds
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.common.AdultCensorSettings
import app.common.YoutubeUrl
import app.util2.ImageLoader
import theme.ThemeManager
import views.ViewUtils
import com.torlanix.cms.views.CmsImageView
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView

class CmsBlogViewHolder(
    itemView: View,
    val onCmsBlogClickListener: CmsPageAdapter.BlogListener,
    val onCmsYoutubeClickListener: CmsPageAdapter.BlogStateListener,
) :
    CmsViewHolder(itemView) {

    /**
     * Holds the row's media; bind empties it and adds either blogImage or a freshly inflated video
     * view.
     */
    val blogContainer: FrameLayout = itemView.findViewById<FrameLayout>(IdRes2.fl_cms_blog)

    /**
     * 切版的關鍵
     */
    val blogImage: CmsImageView =
        (LayoutInflater.from(itemView.context).inflate(
            LayoutRes.cms_item_view_columns_img,
            blogContainer,
            false
        ) as CmsImageView)
    val titleText: TextView = itemView.findViewById(IdRes2.tv_cms_blog_title)
    val contentText: TextView = itemView.findViewById(IdRes2.tv_cms_blog_content)
    val tagText: TextView = itemView.findViewById(IdRes2.tv_cms_blog_tag)
    val linkText: TextView = itemView.findViewById(IdRes2.tv_cms_blog_link)
    val linkLayout: LinearLayout = itemView.findViewById(IdRes2.ll_cms_blog_link)
    val blogLine: View = itemView.findViewById(IdRes2.cms_blog_line)

    /**
     * Expects a CmsBlogData; any other type throws ClassCastException at the cast. Every visible
     * part is set on each call because the views keep state from the previous row.
     */
    override fun bind(obj: Any) {
        val cmsBlogA = obj as CmsBlogData
        val spaceInfo = cmsBlogA.spaceInfo
        val isTitleTurnOn = cmsBlogA.title.isTurnOn

        // itemIndex and itemCount decide which edges get custom padding. Only the last row gets
        // custom bottom padding (itemIndex == itemCount - 1, e.g. index 4 of 5). Only the first
        // row gets custom top padding, and only when the section title is off.
        val itemIndex = cmsBlogA.data.itemIndex.toInt()
        val itemCount = cmsBlogA.itemCount
        // With no space info the padding is left as it was, which on a recycled view is whatever
        // the previous bind set.
        if (spaceInfo != null) {
            spaceInfo.applySpaceInfo(itemView)
            // These dpToPx values are the defaults used when spacingSetting is not "custom" or
            // when a config field is null.
            var paddingLeft = dpToPx(itemView, 10f, -4)
            var paddingRight = dpToPx(itemView, 10f, -4)
            var paddingTop = dpToPx(itemView, 5f, -4)
            var paddingBottom = dpToPx(itemView, 5f, -4)
            val spacingSetting = spaceInfo.spacingSetting
            // "custom" is compared ignoring case, so "CUSTOM" also qualifies; a null
            // spacingSetting compares false and keeps the defaults.
            if (("custom").equals(spacingSetting, ignoreCase = true)) {
                val screenHeight: Int = itemView.resources.displayMetrics.heightPixels
                val screenWidth: Int = itemView.resources.displayMetrics.widthPixels
                val paddingBottomConfig = spaceInfo.paddingBottom
                if (paddingBottomConfig != null) {
                    val paddingBottomPercent = paddingBottomConfig.toInt()
                    if (itemIndex == itemCount - 1) {
                        paddingBottom = percentOf(paddingBottomPercent, screenHeight, 100, -4)
                    }
                }
                val paddingTopConfig = spaceInfo.paddingTop
                if (paddingTopConfig != null) {
                    val paddingTopPercent = paddingTopConfig.toInt()
                    if (!isTitleTurnOn && itemIndex == 0) {
                        paddingTop = percentOf(paddingTopPercent, screenHeight, 100, -4)
                    }
                }
                val paddingLeftConfig = spaceInfo.paddingLeft
                if (paddingLeftConfig != null) {
                    // Left and right padding apply to every row and are scaled against the screen
                    // width rather than the height.
                    paddingLeft = percentOf(paddingLeftConfig, screenWidth, 100, -4)
                }
                val paddingRightConfig = spaceInfo.paddingRight
                if (paddingRightConfig != null) {
                    paddingRight = percentOf(paddingRightConfig, screenWidth, 100, -4)
                }
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // Clears the previous media first: blogImage is the same instance on every bind, and
        // adding a view that still has a parent throws IllegalStateException.
        blogContainer.removeAllViews()
        titleText.text = cmsBlogA.data.articleTitle ?: itemView.context
            .getString(StringRes2.cms_blog_default_article_title)

        // The intro is shown only when enabled; a null intro falls back to the default intro
        // string, while an empty one is shown as is.
        if (cmsBlogA.data.isEnableArticleIntro) {
            contentText.visibility = View.VISIBLE
            if ((cmsBlogA.data.articleIntro) != null) {
                contentText.text = cmsBlogA.data.articleIntro
            } else {
                contentText.text = itemView.context
                    .getString(StringRes2.cms_blog_default_article_intro)
            }
        } else {
            contentText.visibility = View.GONE
        }
        if (cmsBlogA.data.isEnableTag) {
            tagText.visibility = View.VISIBLE
            ThemeManager.getInstance().applyTextViewStyle(tagText)
            // Unlike the intro, an empty tag also falls back to the default tag string.
            if (cmsBlogA.data.tagText != null && cmsBlogA.data.tagText!!.isNotEmpty()) {
                tagText.text = cmsBlogA.data.tagText
            } else {
                tagText.text = itemView.context
                    .getString(StringRes2.cms_blog_default_tag)
            }
        } else {
            tagText.visibility = View.GONE
        }
        // A null linkUrl hides both the link row and the divider line; otherwise only the link
        // colour is set, and the link text itself is not changed here.
        if (cmsBlogA.data.linkUrl == null) {
            linkLayout.visibility = View.GONE
            blogLine.visibility = View.GONE
        } else {
            linkText.setTextColor(
                ThemeManager.getInstance()
                    .getThemeColor(
                        itemView.context.resources
                            .getColor(ColorRes.cms_color_regularBlue)
                    )
            )
            ViewUtils.setTextColor(
                linkText,
                ThemeManager.getInstance()
                    .getThemeColor(
                        itemView.context.resources
                            .getColor(ColorRes.cms_color_regularBlue)
                    )
            )
            linkLayout.visibility = View.VISIBLE
            blogLine.visibility = View.VISIBLE
        }
        // Each clickable part gets its own PromoteDetailPresenter carrying a distinct number: 0 to
        // 3 here and 4 for the video view.
        titleText.setOnClickListener(PromoteDetailPresenter(this, cmsBlogA, 0))
        contentText.setOnClickListener(PromoteDetailPresenter(this, cmsBlogA, 1))
        linkLayout.setOnClickListener(PromoteDetailPresenter(this, cmsBlogA, 2))
        blogImage.setOnClickListener(PromoteDetailPresenter(this, cmsBlogA, 3))

        // Media type is matched exactly against "picture" and "video". Any other value, or a
        // matching type whose image or video info is null, falls through to the placeholder
        // branch.
        when {
            // 圖片
            (cmsBlogA.data.mediaType == "picture") && (cmsBlogA.data.imageInfo != null) -> {
                // A height of 0 is treated as unknown size, so the fixed 0.57 percentage is used
                // instead of the width and height.
                if (cmsBlogA.data.imageInfo.mobileImageInfo.height != 0) {
                    blogImage.setPicWidth(cmsBlogA.data.imageInfo.mobileImageInfo.width)
                    blogImage.setPicHeight(cmsBlogA.data.imageInfo.mobileImageInfo.height)
                    blogImage.setPercentage(null)
                } else {
                    blogImage.setPercentage(0.57)
                }
                val context: Context = itemView.context
                val imageUrlMobile = cmsBlogA.data.imageInfo.imageUrlMobile
                // With a URL the image fills the view (FIT_XY). Without one it passes a null URL,
                // centres the drawable and gives ic_cms_nodata as the last drawable.
                if (imageUrlMobile != null) {
                    blogImage.scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoader.with(context).displayImage(
                        imageUrlMobile,
                        blogImage,
                        DrawableIds.bg_default,
                        DrawableIds.bg_default
                    )
                } else {
                    blogImage.scaleType = ImageView.ScaleType.CENTER
                    ImageLoader.with(context).displayImage(
                        imageUrlMobile,
                        blogImage,
                        DrawableIds.bg_default,
                        DrawableIds.ic_cms_nodata
                    )
                }
                blogContainer.addView(blogImage)
            }
            // 影片
            (cmsBlogA.data.mediaType == "video") && (cmsBlogA.data.videoInfo != null) -> {

                // The video view is inflated anew on every bind, unlike blogImage.
                val blogYoutubeView: View = LayoutInflater.from(itemView.context).inflate(
                    LayoutRes.cms_blog_youtube_view,
                    blogContainer,
                    false
                )
                val iconImg: ImageView = blogYoutubeView.findViewById(IdRes2.cms_blog_youtube_icon)
                val videoImg: YoutubeThumbnailImageView =
                    blogYoutubeView.findViewById(IdRes2.cms_blog_youtube_img)
                // The play icon is hidden whenever AdultCensorSettings says to censor.
                if (AdultCensorSettings.instance.shouldCensor()) {
                    iconImg.visibility = View.GONE
                } else {
                    iconImg.visibility = View.VISIBLE
                }
                val videoUrl = cmsBlogA.data.videoInfo.videoUrl
                // url keeps its initial value when videoUrl is null; a null thumbnailUrl skips
                // loading entirely.
                var url: String? = ""
                if (videoUrl != null) {
                    val youtubeUrl = YoutubeUrl(videoUrl)
                    url = youtubeUrl.thumbnailUrl
                }

                if (url != null) {
                    ImageLoader.with(itemView.context).loadImage(url, videoImg)
                }
                blogYoutubeView.setOnClickListener(PromoteDetailPresenter(this, cmsBlogA, 4))
                blogContainer.addView(blogYoutubeView)
            }
            // 空圖
            else -> {
                // The placeholder uses the same fixed percentage, centred scale and no-data
                // drawable as the picture case without a URL.
                blogImage.setPercentage(0.57)
                val context: Context = itemView.context
                blogImage.scaleType = ImageView.ScaleType.CENTER
                ImageLoader.with(context).displayImage(
                    null,
                    blogImage,
                    DrawableIds.bg_default,
                    DrawableIds.ic_cms_nodata
                )
                blogContainer.addView(blogImage)
            }
        }
    }
}
