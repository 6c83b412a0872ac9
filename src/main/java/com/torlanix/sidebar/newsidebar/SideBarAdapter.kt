/*
 * Feeds a RecyclerView sidebar from a list of SidebarItem objects: each item's runtime class picks
 * a view type, which picks a layout and one of the nested view holders. Each holder keeps the list
 * it was given at creation and reads its row from that list by position in bind. onBindViewHolder
 * then applies selection and expanded styling by comparing the row with selectedPosition. Clicks
 * go out through SideBarItemClickListener for tracking and navigation, and parent rows with
 * children also call SideBarExpandListener. All expandable holders share one
 * SideBarParentChooseItem that records which parent is open, and badges are read from item strings
 * as counts, SidebarBadgeType names or raw text.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.dispatch.AppContextHolder
import app.dispatch.ColorRes
import app.dispatch.DrawableIds
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import theme.ThemeColorKey
import theme.ThemeManager
import theme.ColorUtils
import ui.DensityUtils
import views.ViewUtils
import app.animation.ValueWrapper
import cms.CmsColorRes
import app.debug.LanguageSettings
import app.localeutils.LocaleUtils
import app.infomodule.InfoModuleType
import sidebarbadge.SidebarBadgeType
import navigation.SwitchLocaleClickListener
import click.NavigateClickListener
import listener.SideBarItemTouch

import de.greenrobot.event.EventBus

import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.sidebar.events.SideBarViewItemClickEvnet

import sidebar.SidebarItem
import sidebar.TitleOnlySidebarItem
import sidebar.ArgNavigateSidebarItem
import sidebar.InfoModuleSidebarItem
import sidebar.AddLineSidebarItem
import sidebar.TitleSidebarItem
import sidebar.CustomSidebarItem
import sidebar.CustomLinkSidebarItem
import sidebar.NavigateSidebarItem
import sidebar.BarcodeSidebarItem
import sidebar.RefereeSidebarItem
import sidebar.BadgeNavigateSidebarItem
import sidebar.CategorySidebarItem
import sidebaritem.NavMenuSidebarItem
import sidebaritem.EmptyCategorySidebarItem
import sidebaritem.TopAreaSidebarItem
import sidebaritem.LanguageSidebarItem
import sidebaritem.CurrencySidebarItem
import sidebar.TopAreaInterface

/**
 * Every holder built in onCreateViewHolder extends SidebarAdapter.SidebarViewHolder, because
 * onBindViewHolder casts to that type and calls bind and setExpanded on each row.
 */
class SideBarAdapter : SidebarAdapter() {

    /**
     * The holders only report positions, the children or their count, and the parent holder's view
     * type; inserting or removing the child rows is left to whoever implements this.
     */
    interface SideBarExpandListener {
        /**
         * Called with the parent's position, the parent item, its nextList and the parent holder's
         * itemViewType, after the choice has already been saved in the shared chooseItem.
         */
        fun onExpand(position: Int, items: SidebarItem, subItem: List<SidebarItem>, parentHolderType: Int)
        /**
         * collapsedListSize is the parent's nextList size, which is the number of child rows that
         * sit directly below it while it is open.
         */
        fun onCollapse(position: Int, collapsedListSize: Int, parentHolderType: Int)
        /**
         * Called last on each click of a parent that has children, with the position the tapped
         * row was bound to.
         */
        fun onSelect(position: Int)
    }

    interface SideBarItemClickListener {
        /**
         * Arguments arrive in the order category, action, label, value. Category rows put their
         * title in the label slot and a custom link URL, if the bundle has one, in the value slot.
         */
        fun onTrack(faCategory: String?, faAction: String?, faLabel: String?, faValue: String?)
        /**
         * navigateName is the literal NonNavigation for parent rows that only expand; otherwise it
         * is the item's own navigateName. position is the row the holder was last bound to.
         */
        fun onNavigate(navigateName: String, bundle: Bundle?, position: Int)
    }

    /** What a nav menu row's click reports to: the tap to track, then the page to open. */
    interface NavItemListener {
        fun trackClick(category: String, action: String?, label: String?, value: String?)
        fun navigate(navigateName: String, bundle: Bundle?, position: Int)
    }

    /** A nav menu row: the entry [navItems] at [itemPosition], whose click goes to [listener]. */
    class NavItemViewHolder(view: View, val navItems: List<SidebarItem>, val listener: NavItemListener) : RecyclerView.ViewHolder(view) {
        var itemPosition: Int = 0
    }

    /** A row under a nav menu entry: the entry [navItems] at [itemPosition], whose click goes to [listener]. */
    class NavSubItemViewHolder(view: View, val navItems: List<SidebarItem>, val listener: NavItemListener) : RecyclerView.ViewHolder(view) {
        var itemPosition: Int = 0
    }

    /**
     * Holders store this reference when they are created. A null list makes getItemCount return 0,
     * while getItemViewType and the holders dereference it with !!.
     */
    var items: List<SidebarItem>? = null

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else items!!.size
    }

    /**
     * Both listeners reach holders only when onCreateViewHolder builds them, so a listener
     * assigned later reaches only holders created after that point.
     */
    var expandListener: SideBarExpandListener? = null
    var clickListener: SideBarItemClickListener? = null

    /** The same listener as [clickListener], under the name the sidebar sets it by. */
    var itemClickListener: SideBarItemClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }
    /**
     * Passed to TopAreaViewHolder at creation and stored on its SidebarTopAreaView.
     */
    var topAreaClickListener: SidebarTopAreaView.TopAreaClickListener? = null

    /**
     * -1 matches no position, so every row binds unselected and collapsed until a real index is
     * set.
     */
    var selectedPosition = -1

    /** The parent row chosen (expanded) in the list, with its position. */
    var parentChooseItem = SideBarParentChooseItem()

    /**
     * One instance is shared by every CategoryViewHolder and ExpandableCategoryViewHolder, so a
     * tap on one parent can see, and collapse, the parent that was opened through another holder.
     */
    var chooseItem = SideBarParentChooseItem()

    /**
     * The first matching branch wins, so an item whose class also matches a later branch gets the
     * earlier type. Any unmatched class falls to TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items!![position]) {
            is TitleOnlySidebarItem -> {
                // A null or empty title picks the no-content section layout. For example,
                // sideBarTitle "" gives TYPE_SECTION_NO_CONTENT, while "Shop" gives TYPE_SECTION.
                if ((items!![position] as TitleOnlySidebarItem).sideBarTitle == null || (items!![position] as TitleOnlySidebarItem).sideBarTitle?.isNotEmpty() == false) {
                    TYPE_SECTION_NO_CONTENT
                } else TYPE_SECTION
            }
            is ArgNavigateSidebarItem -> TYPE_BANNER
            is InfoModuleSidebarItem -> TYPE_INFO_MODULE
            is AddLineSidebarItem -> TYPE_ADD_TO_LINE
            is BarcodeSidebarItem -> TYPE_BARCODE
            is CategorySidebarItem -> TYPE_CATEGORY
            is SideBarActivity -> TYPE_ACTIVITY_MENU
            is RefereeSidebarItem -> TYPE_REFERRAL
            is NavMenuSidebarItem -> TYPE_NAV_MENU
            is TitleSidebarItem -> TYPE_SECTION_HEADER
            is EmptyCategorySidebarItem -> TYPE_CATEGORY_EMPTY
            is BadgeNavigateSidebarItem -> TYPE_BADGE_NAVIGATE
            is CustomSidebarItem -> TYPE_CUSTOM_NAVIGATE
            is CustomLinkSidebarItem -> TYPE_CUSTOM_LINK
            is NavigateSidebarItem -> TYPE_NAVIGATE
            is TopAreaSidebarItem -> TYPE_TOP_AREA
            is LanguageSidebarItem -> TYPE_LANGUAGE
            is CurrencySidebarItem -> TYPE_CURRENCY
            else -> TYPE_NORMAL
        }
    }

    /**
     * The cast below succeeds for every holder this adapter creates, since all of them derive from
     * SidebarViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sideBarViewHolder = holder as SidebarAdapter.SidebarViewHolder
        // bind runs first so the row content is in place before the selection styling below
        // overrides the title style.
        sideBarViewHolder.bind(position)

        // Only the row equal to selectedPosition is selected and expanded. Every other row is
        // reset explicitly, which clears state a recycled holder carried from an earlier row.
        if (selectedPosition == position) {
            sideBarViewHolder.itemView.isSelected = true
            sideBarViewHolder.setExpanded(true)
        } else {
            sideBarViewHolder.itemView.isSelected = false
            sideBarViewHolder.setExpanded(false)
        }
        // A new touch listener is created on each bind and replaces the one from this view's
        // previous bind.
        sideBarViewHolder.itemView.setOnTouchListener(SidebarTouchListener(this, sideBarViewHolder))
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the view itself.
     * Holders receive the items list and listeners as they are at this moment.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        return when (viewType) {
            TYPE_SECTION -> {
                val v = inflater.inflate(LayoutRes.sidebar_section_header, group, false)
                // true lets bind write the section title; the no-content variant below passes
                // false, so its bind never touches the title.
                SectionViewHolder(v, items, true)
            }
            TYPE_SECTION_NO_CONTENT -> {
                val sectionNoContent = inflater.inflate(LayoutRes.sidebar_section_no_content, group, false)
                SectionViewHolder(sectionNoContent, items, false)
            }
            TYPE_ADD_TO_LINE -> {
                val v = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                AddToLineViewHolder(v, items, clickListener)
            }
            // Barcode and custom link rows share the child layout and the click and tracking
            // handling used for sub-category rows.
            TYPE_BARCODE, TYPE_CUSTOM_LINK -> {
                val cate = inflater.inflate(LayoutRes.sidebar_categorylist_child_item, group, false)
                CategoryChildViewHolder(cate, items, clickListener)
            }
            // Both types go through CategoryViewHolder, whose bind reads itemViewType to give
            // custom navigate rows up to two title lines.
            TYPE_CATEGORY, TYPE_CUSTOM_NAVIGATE -> {
                val v = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                CategoryViewHolder(v, items, chooseItem, expandListener, clickListener)

            }
            TYPE_ACTIVITY_MENU -> {
                val v = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                // Activity menu rows use the same expand and collapse logic as categories, but
                // their click always navigates with NonNavigation.
                ExpandableCategoryViewHolder(v, items, chooseItem, expandListener, clickListener)
            }
            TYPE_REFERRAL -> {
                val referral = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                SideBarItemViewHolder(referral, items, clickListener)
            }
            TYPE_INFO_MODULE -> {
                val articleItem = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                ArticleViewHolder(articleItem, items, clickListener)
            }
            TYPE_NAV_MENU -> {
                val navItem = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                NavMenuViewHolder(navItem, items, clickListener)
            }
            TYPE_SECTION_HEADER -> {
                val sectionHeader = inflater.inflate(LayoutRes.sidebar_section_header, group, false)
                SectionHeaderViewHolder(sectionHeader, items)
            }
            TYPE_CATEGORY_EMPTY -> {
                val emptyItem = inflater.inflate(LayoutRes.sidebar_category_empty, group, false)
                EmptyCategoryViewHolder(emptyItem, items)
            }
            TYPE_BADGE_NAVIGATE -> {
                val badgeItem = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                BadgeItemViewHolder(badgeItem, items, clickListener)
            }
            TYPE_NAVIGATE -> {
                val napItem = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                // Navigate rows get a fixed content description once at creation, not per bind.
                napItem.contentDescription = AppContextHolder.appContext.getString(StringRes2.content_des_sidebar_fan_page)
                SideBarItemViewHolder(napItem, items, clickListener)
            }
            TYPE_TOP_AREA -> {
                val topAreaItem = inflater.inflate(LayoutRes.sidebar_top_area, group, false)
                TopAreaViewHolder(topAreaItem, items, topAreaClickListener)
            }
            TYPE_LANGUAGE -> {
                val langView = inflater.inflate(LayoutRes.sidebar_switch_lang_item, group, false)
                LanguageViewHolder(langView, items, clickListener)
            }
            TYPE_CURRENCY -> {
                val currencyView = inflater.inflate(LayoutRes.sidebar_switch_currency_item, group, false)
                CurrencyViewHolder(currencyView, items, clickListener)
            }
            else -> {
                val item = inflater.inflate(LayoutRes.sidebar_normal_item, group, false)
                SideBarItemViewHolder(item, items, clickListener)
            }
        }
    }


    /**
     * Top area row; the click listener is fixed when the holder is created and is not changed on
     * rebind.
     */
    class TopAreaViewHolder(view: View, val items: List<SidebarItem>?, topAreaClickListener: SidebarTopAreaView.TopAreaClickListener?) : SidebarAdapter.SidebarViewHolder(view) {
        val topArea: SidebarTopAreaView = view.findViewById(IdRes2.sidebar_top_area_item)

        init {
            topArea.onTopAreaClickListener = topAreaClickListener

        }

        override fun bind(position: Int) {
            // Reads the first list item whatever position is bound, and updates the coupon and
            // announce badges only when that item implements TopAreaInterface.
            if (items!![0] is TopAreaInterface) {
                val topAreaSidebarItem = items?.get(0) as TopAreaInterface
                topArea.updateBadge(topArea.couponBadge, topAreaSidebarItem.getCouponBadge())
                topArea.updateBadge(topArea.announceBadge, topAreaSidebarItem.getAnnounceBadge())
            }
        }

        /**
         * No expanded styling applies, so selection only changes itemView.isSelected for this row.
         */
        override fun setExpanded(isExpanded: Boolean) {
        }
    }


    /**
     * Section divider row. showTitle false leaves the title view untouched for sections without a
     * title.
     */
    class SectionViewHolder(view: View, val items: List<SidebarItem>?, val showTitle: Boolean) : SidebarAdapter.SidebarViewHolder(view) {
        val title: TextView = view.findViewById(IdRes2.sidebar_section_header_title)

        init {

            // Builds a two-layer background: a flat fill in the sidebar colour, with a 1dp #e5e5e5
            // stroke drawn over it.
            val displayMetrics = AppContextHolder.resources.displayMetrics
            val background = GradientDrawable().apply {
                setColor(ThemeManager.getInstance().getSidebarNormalColor(view.context.resources.getColor(ColorRes.sidebar_item_background)))
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            val border = GradientDrawable()
            border.setStroke(DensityUtils.dpToPx(1.0f, displayMetrics), Color.parseColor("#e5e5e5"))
            val backgrounds = arrayOf<Drawable>(background, border)
            val shapeDrawable = LayerDrawable(backgrounds)
            // Layer 1 (the stroke) is pushed 3dp outward on the left, right and bottom but not at
            // the top. Those three strokes therefore lie outside the view bounds, and only the top
            // stroke falls on the row edge.
            shapeDrawable.setLayerInset(1, DensityUtils.dpToPx(-3.0f, displayMetrics), 0, DensityUtils.dpToPx(-3.0f, displayMetrics), DensityUtils.dpToPx(-3.0f, displayMetrics))
            view.background = shapeDrawable
        }

        override fun bind(position: Int) {
            if (showTitle) {
                title.text = items!![position].sideBarTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }
    }

    /**
     * Header row for TitleSidebarItem. It uses the same divider background as SectionViewHolder
     * but takes its text from mTitle rather than sideBarTitle.
     */
    class SectionHeaderViewHolder(view: View, val items: List<SidebarItem>?) : SidebarAdapter.SidebarViewHolder(view) {
        val title: TextView = view.findViewById(IdRes2.sidebar_section_header_title)

        init {
            val displayMetrics = AppContextHolder.resources.displayMetrics
            val background = GradientDrawable().apply {
                setColor(ThemeManager.getInstance().getSidebarNormalColor(view.context.resources.getColor(ColorRes.sidebar_item_background)))
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            val border = GradientDrawable()
            border.setStroke(DensityUtils.dpToPx(1.0f, displayMetrics), Color.parseColor("#e5e5e5"))
            val backgrounds = arrayOf<Drawable>(background, border)
            val shapeDrawable = LayerDrawable(backgrounds)
            shapeDrawable.setLayerInset(1, DensityUtils.dpToPx(-3.0f, displayMetrics), 0, DensityUtils.dpToPx(-3.0f, displayMetrics), DensityUtils.dpToPx(-3.0f, displayMetrics))
            view.background = shapeDrawable
        }

        override fun bind(position: Int) {
            // The type check guards the cast, so only TitleSidebarItem rows write the title here.
            if (items!![position] is TitleSidebarItem) {
                val titleSidebarItem = items[position] as TitleSidebarItem
                title.text = titleSidebarItem.mTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }
    }

    class EmptyCategoryViewHolder(view: View, val items: List<SidebarItem>?) : SidebarAdapter.SidebarViewHolder(view) {
        val title: TextView = view.findViewById(IdRes2.sidebar_category_empty_title)

        override fun bind(position: Int) {

            // Writes the title only for EmptyCategorySidebarItem, which is the class that maps to
            // this holder's view type.
            if (items!![position] is EmptyCategorySidebarItem) {
                title.text = items[position].sideBarTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }
    }

    /**
     * Row that shows the current language name beside its title and sets a
     * SwitchLocaleClickListener on each bind.
     */
    class LanguageViewHolder(view: View, val items: List<SidebarItem>?, val clickListener: SideBarItemClickListener?) : SidebarAdapter.SidebarViewHolder(view) {

        val title: TextView = view.findViewById(IdRes2.sidebar_item_title)
        var selectedLang: TextView? = null
        val selectedBar: TextView = view.findViewById(IdRes2.sidebar_item_selected_bar)
        val icon: IconTextView = view.findViewById(IdRes2.sidebar_item_icon)
        var currentPosition: Int = 0

        init {
            // Each ViewUtils call gets a pressed colour first and a normal colour second, each
            // resolved through ThemeManager with a resource or fixed fallback. The selected bar
            // falls back to fully transparent when not pressed.
            ViewUtils.setStateBackgroundColor(selectedBar, ThemeManager.getInstance().getSidebarItemPressedColor(view.context.resources.getColor(ColorRes.sidebar_item_background)), ThemeManager.getInstance().getSidebarNormalColor(Color.parseColor("#00000000")))
            ViewUtils.setStateTextColor(title, ThemeManager.getInstance().getSidebarTextColor(view.context.resources.getColor(ColorRes.font_side_menu)), ThemeManager.getInstance().getSidebarTextColor(Color.parseColor("#333333")))
            ViewUtils.setStateTextColor(icon, ThemeManager.getInstance().getSidebarTextColor(view.context.resources.getColor(ColorRes.font_side_menu)), ThemeManager.getInstance().getSidebarTextColor(Color.parseColor("#333333")))
            ViewUtils.setStateBackgroundColor(view, ThemeManager.getInstance().getSidebarItemPressedColor(view.context.resources.getColor(ColorRes.sidebar_item_background)), ThemeManager.getInstance().getSidebarNormalColor(view.context.resources.getColor(ColorRes.sidebar_item_background)))

        }

        override fun bind(position: Int) {

            this.currentPosition = position

            // The selected-language view is looked up again on every bind rather than once at
            // creation.
            selectedLang = itemView.findViewById(IdRes2.sidebar_item_selected_lang)

            val mutableItems = items!![this.currentPosition]
            title.text = mutableItems.sideBarTitle

            // A new LanguageSettings is built from the row's context on each bind, so the label
            // reflects the setting at bind time.
            val languageSetting = LanguageSettings(itemView.context)
            selectedLang!!.text = LocaleUtils.getLanguageName(languageSetting)

            // The listener gets this holder and replaces the one set by the previous bind.
            itemView.setOnClickListener(SwitchLocaleClickListener(this))
        }

        /**
         * Expanded rows use a bold 15sp title and icon; all others use normal 13sp. Plain textSize
         * assignment is in sp units.
         */
        override fun setExpanded(isExpanded: Boolean) {
            if (isExpanded) {
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 15.0f
                icon.textSize = 15.0f
            } else {
                title.setTypeface(null, Typeface.NORMAL)
                title.textSize = 13.0f
                icon.textSize = 13.0f
            }
        }
    }

    /**
     * Same layout roles and styling as LanguageViewHolder, but the trailing text shows the current
     * currency.
     */
    class CurrencyViewHolder(
        view: View,
        val items: List<SidebarItem>?,
        val clickListener: SideBarItemClickListener?
    ) : SidebarAdapter.SidebarViewHolder(view) {

        var currentPosition: Int = 0

        val title: TextView = view.findViewById(IdRes2.sidebar_item_title)
        val icon = view.findViewById<IconTextView>(IdRes2.sidebar_item_icon)

        init {
            val selectedBar: TextView = view.findViewById(IdRes2.sidebar_item_selected_bar)
            ViewUtils.setStateBackgroundColor(
                selectedBar,
                ThemeManager.getInstance().getSidebarItemPressedColor(view.context.resources.getColor(ColorRes.sidebar_item_background)),
                ThemeManager.getInstance().getSidebarNormalColor(Color.parseColor("#00000000"))
            )

            ViewUtils.setStateTextColor(
                title,
                ThemeManager.getInstance().getSidebarTextColor(view.context.resources.getColor(ColorRes.font_side_menu)),
                ThemeManager.getInstance().getSidebarTextColor(Color.parseColor("#333333"))
            )

            ViewUtils.setStateTextColor(
                icon,
                ThemeManager.getInstance().getSidebarTextColor(view.context.resources.getColor(ColorRes.font_side_menu)),
                ThemeManager.getInstance().getSidebarTextColor(Color.parseColor("#333333"))
            )

            ViewUtils.setStateBackgroundColor(
                view,
                ThemeManager.getInstance().getSidebarItemPressedColor(view.context.resources.getColor(ColorRes.sidebar_item_background)),
                ThemeManager.getInstance().getSidebarNormalColor(view.context.resources.getColor(ColorRes.sidebar_item_background))
            )
        }

        override fun bind(position: Int) {
            this.currentPosition = position
            val selectedCurrency = itemView.findViewById<TextView>(IdRes2.sidebar_item_selected_currency)

            title.text = items!![this.currentPosition].sideBarTitle

            val languageSettings = LanguageSettings(itemView.context)
            // Formats the currency code, a space, then the symbol; for example, code TWD and
            // symbol $ give "TWD $".
            selectedCurrency.text = String.format("%s %s", languageSettings.getCurrencyCode(), LocaleUtils.getCurrencySymbol(languageSettings))

            itemView.setOnClickListener(SwitchLocaleClickListener(this))
        }

        override fun setExpanded(isExpanded: Boolean) {
            if (isExpanded) {
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 15.0f
                icon.textSize = 15.0f
            } else {
                title.setTypeface(null, Typeface.NORMAL)
                title.textSize = 13.0f
                icon.textSize = 13.0f
            }
        }

    }

    /**
     * Base holder for plain rows and for the nav, article, add-to-line, badge and expandable
     * holders. Its init sets a SideBarItemTouch click listener that subclasses may replace in
     * their own init.
     */
    open class SideBarItemViewHolder(view: View, var items: List<SidebarItem>?, clickListener: SideBarItemClickListener?) : SidebarAdapter.SidebarViewHolder(view) {
        var title: TextView = view.findViewById(IdRes2.sidebar_item_title)
        var icon: SidebarIconBadgeView = view.findViewById(IdRes2.sidebar_item_icon)
        /**
         * arrow and badge have no initialiser and are assigned in the init block below.
         */
        var arrow: ImageView
        var badge: TextView
        /**
         * Set through setPosition at the end of bind. Subclasses override setPosition to store
         * their own position field, in which case this one stays unchanged.
         */
        var itemPosition: Int = 0

        override fun bind(position: Int) {
            title.text = items!![position].sideBarTitle
            // A drawable id of 0 means no icon, so the icon view is set to GONE and takes no
            // space.
            if (items!![position].drawable != 0) {
                icon.setImageResource(items!![position].drawable)
                ViewUtils.setStateImageColor(icon.iconView, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            // The arrow shows only for items with at least one entry in nextList.
            if (items!![position].nextList != null && items!![position].nextList!!.size > 0) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            if (items!![position].badge != null) {
                // a badge is either a count or a plain text such as "N"
                val badgeNumber: Int? = try {
                    Integer.parseInt(items!![position].badge)
                } catch (e: NumberFormatException) {
                    null
                }
                // Numeric badges show only when greater than 0. For example, "5" shows 5, while
                // "0" or "-1" hides the badge.
                if (badgeNumber != null) {
                    if (Integer.parseInt(items!![position].badge) > 0) {
                        badge.text = items!![position].badge
                        badge.visibility = View.VISIBLE
                        if (items!![position].badge == "N") {
                            ViewUtils.applyNewBadgeStyle(badge)
                            ViewUtils.setStateTextColor(badge, ThemeManager.getInstance().getMainThemeColor(ColorUtils.getDefaultMainThemeColor(), ColorRes.default_main_theme_color), ThemeManager.getInstance().getNewBadgeTextColor(ColorUtils.getDefaultMainThemeColor()))
                        }
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    // Non-numeric text is shown unchanged; "N" also gets the new-badge style and a
                    // theme text colour pair.
                    badge.text = items!![position].badge
                    badge.visibility = View.VISIBLE
                    if (items!![position].badge == "N") {
                        ViewUtils.applyNewBadgeStyle(badge)
                        ViewUtils.setStateTextColor(badge, ThemeManager.getInstance().getSidebarNormalColor(ColorUtils.getDefaultMainThemeColor()), ThemeManager.getInstance().getSidebarNormalColor(ColorUtils.getDefaultMainThemeColor()))
                    }
                }
            } else {
                badge.visibility = View.GONE
            }

            // setPosition is open, so a subclass override runs here instead of this class's
            // assignment to itemPosition.
            setPosition(position)
        }

        open fun setPosition(position: Int) {
            this.itemPosition = position
        }

        override fun setExpanded(isExpanded: Boolean) {
            if (isExpanded) {
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 15.0f
            } else {
                title.setTypeface(null, Typeface.NORMAL)
                title.textSize = 13.0f
            }
        }

        companion object {
            val DEFAULT_TYPE = 0
        }

        /**
         * Runs after title and icon are assigned, because Kotlin runs property initialisers and
         * init blocks in declaration order; arrow and badge receive their values here.
         */
        init {
            val resources = view.context.resources
            val selectedBar = view.findViewById<TextView>(IdRes2.sidebar_item_selected_bar)
            // Uses the theme-aware getColor overload for the selected bar's pressed colour.
            val selectedBarColor = resources.getColor(ColorRes.sidebar_item_background, view.context.theme)
            ViewUtils.setStateBackgroundColor(selectedBar, ThemeManager.getInstance().getSidebarItemPressedColor(selectedBarColor), ThemeManager.getInstance().getSidebarNormalColor(Color.parseColor("#00000000")))
            ViewUtils.setStateTextColor(title, ThemeManager.getInstance().getSidebarTextColor(view.context.resources.getColor(ColorRes.font_side_menu, view.context.theme)), ThemeManager.getInstance().getSidebarTextColor(Color.parseColor("#333333")))

            arrow = view.findViewById(IdRes2.sidebar_item_arrow)

            badge = view.findViewById(IdRes2.sidebar_item_badge)
            ViewUtils.applyBadgeStyle(badge)
            badge.setTextColor(ThemeManager.getInstance().getBadgeTextColor(ColorUtils.getDefaultMainThemeColor()))

            val backgroundColor = view.context.resources.getColor(ColorRes.sidebar_item_background)
            ViewUtils.setStateBackgroundColor(view, ThemeManager.getInstance().getSidebarItemPressedColor(backgroundColor), ThemeManager.getInstance().getSidebarNormalColor(backgroundColor))

            // A view that is already activated at creation starts with the expanded title style.
            if (view.isActivated) {
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 15.0f

            }
            title.setSingleLine()
            // A subclass that sets its own click listener in its init replaces this one, because
            // the subclass init runs after this one.
            view.setOnClickListener(SideBarItemTouch(this, clickListener, view))
        }
    }

    /**
     * Adds accordion behaviour. Each click first runs clickHandler, then opens, closes or moves
     * the single open parent recorded in the shared chooseItem.
     */
    open class ExpandableViewHolder(view: View, items: List<SidebarItem>?, chooseItem: SideBarParentChooseItem, expandListener: SideBarExpandListener?, clickListener: SideBarItemClickListener?) : SideBarItemViewHolder(view, items, clickListener) {
        /**
         * A subclass init must set this before the first click, since onClick dereferences it with
         * !!.
         */
        var clickHandler: View.OnClickListener? = null
        /**
         * Position this row was bound to; subclass bind or setPosition keeps it current.
         */
        var expandablePosition: Int = 0
        /**
         * Subclasses set this to themselves, and its itemViewType is passed with every expand and
         * collapse call.
         */
        var parentHolder: RecyclerView.ViewHolder? = null

        /**
         * Collapses the old parent first, because the new index is computed against the list as it
         * is after that collapse. It then records the new parent and expands it.
         */
        fun moveChoose(newCollapsePos: Int, newExpandPos: Int) {
            // The collapse size is the old parent's nextList size, which tells the listener how
            // many child rows to remove.
            expandListenerRef!!.onCollapse(newCollapsePos, itemsRef!![newCollapsePos].nextList!!.size, parentHolder!!.itemViewType)
            chooseItemRef.saveChoose(newExpandPos)
            expandListenerRef!!.onExpand(newExpandPos, itemsRef!![newExpandPos], itemsRef!![newExpandPos].nextList!!, parentHolder!!.itemViewType)
        }

        /**
         * Each arrow helper loads a new drawable on every call and tints it with the sub theme
         * colour pair.
         */
        fun downArrow(): Drawable? {
            val d = AppContextHolder.resources.getDrawable(DrawableIds.icon_common_downarrow)
            ViewUtils.setStateDrawableColor(d, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(ColorUtils.getDefaultSubThemeColor()))
            return d
        }

        fun upArrow(): Drawable? {
            val d = AppContextHolder.resources.getDrawable(DrawableIds.icon_common_uparrow)
            ViewUtils.setStateDrawableColor(d, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(ColorUtils.getDefaultSubThemeColor()))
            return d
        }

        /**
         * These initialisers run before the init block below, so the click handler reads the
         * constructor values.
         */
        var chooseItemRef = chooseItem
        var itemsRef = items
        var expandListenerRef = expandListener
        var clickListenerRef = clickListener

        init {
            // Replaces the SideBarItemTouch listener that SideBarItemViewHolder's init set.
            view.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // Tracking and navigation run before any expand logic, and they also run for
                    // rows that have no children.
                    clickHandler!!.onClick(v)

                    // Rows without children stop here, and the currently open parent stays open.
                    if (itemsRef!![expandablePosition].nextList == null || itemsRef!![expandablePosition].nextList!!.size <= 0) {
                        return
                    }

                    // A saved choice counts only when it is above 0 and that item has a nextList;
                    // otherwise the tap just opens this row. When the open parent sits above the
                    // tapped row, its children shift the tapped row down. For example, with parent
                    // 2 open and its 3 children in rows 3 to 5, tapping row 7 collapses 2 and
                    // expands 7 - 3 = 4.
                    if (chooseItemRef.choosePosition > 0 && itemsRef!![chooseItemRef.choosePosition].nextList != null) {
                        // 之前有選到category，可能需要收合
                        if (expandablePosition != chooseItemRef.choosePosition) {
                            //之前選過的和現在的position不同，做position移動
                            if (chooseItemRef.choosePosition < expandablePosition) {
                                //跟上次position差異
                                moveChoose(
                                    chooseItemRef.choosePosition,
                                    expandablePosition - itemsRef!![chooseItemRef.choosePosition].nextList!!.size)
                            } else {
                                // A tapped row above the open parent keeps its index when the rows
                                // below it collapse; for example, with parent 6 open, tapping 2
                                // collapses 6 and expands 2.
                                moveChoose(
                                    chooseItemRef.choosePosition,
                                    expandablePosition)
                            }
                        } else {
                            //要收合
                            chooseItemRef.removeChoose()
                            // Tapping the open parent again clears the saved choice, then reports
                            // the collapse with its child count.
                            expandListenerRef!!.onCollapse(expandablePosition, itemsRef!![expandablePosition].nextList!!.size, parentHolder!!.itemViewType)
                        }

                    } else {
                        // 之前沒選到只需要展開
                        chooseItemRef.saveChoose(expandablePosition)
                        // The choice is recorded before onExpand runs, so it is already in
                        // chooseItem when the listener is called.
                        expandListenerRef!!.onExpand(expandablePosition, itemsRef!![expandablePosition], itemsRef!![expandablePosition].nextList!!, parentHolder!!.itemViewType)
                    }
                    // Reports the position the row had when tapped, not the shifted index passed
                    // to moveChoose.
                    expandListenerRef!!.onSelect(expandablePosition)
                }
            })
        }
    }

    /**
     * Activity menu parent row. Its click tracks the title under the category event, then
     * navigates with NonNavigation and an empty Bundle.
     */
    class ExpandableCategoryViewHolder(view: View, var menuItems: List<SidebarItem>?, chooseItem: SideBarParentChooseItem, expandListener: SideBarExpandListener?, clickListener: SideBarItemClickListener?) : ExpandableViewHolder(view, menuItems, chooseItem, expandListener, clickListener) {

        init {

            // parentHolder is set here, before any click can reach the listener set in
            // ExpandableViewHolder's init.
            parentHolder = this
            title.setSingleLine()
            clickHandler = View.OnClickListener {
                clickListenerRef!!.onTrack(view.context.getString(StringRes2.fa_side_bar_category), null,
                        menuItems!![expandablePosition].sideBarTitle, null)
                clickListenerRef!!.onNavigate("NonNavigation", Bundle(), expandablePosition)
            }

        }

        /**
         * Replaces the base bind entirely, so the base badge logic and setPosition do not run;
         * expandablePosition is stored directly at the end instead.
         */
        override fun bind(position: Int) {
            title.text = itemsRef!![position].sideBarTitle
            if (itemsRef!![position].drawable != 0) {
                icon.setImageResource(itemsRef!![position].drawable)
                ViewUtils.setStateImageColor(icon.iconView, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(Color.parseColor("#BBBBBB")))
            } else {
                icon.visibility = View.GONE
            }

            if (menuItems!![position].nextList != null && menuItems!![position].nextList!!.size > 0) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            // The item's expend flag picks the arrow: up while the item is open, down while it is
            // closed.
            if (menuItems!![position].expend) {
                arrow.setImageDrawable(upArrow())
            } else {
                arrow.setImageDrawable(downArrow())
            }
            this.expandablePosition = position

        }

    }

    /**
     * Category parent row. It sets numbered content descriptions, takes tracking values from the
     * item bundle, and reads badges as counts, SidebarBadgeType names or raw text.
     */
    class CategoryViewHolder(view: View, var categoryItems: List<SidebarItem>?, chooseItem: SideBarParentChooseItem, expandListener: SideBarExpandListener?, clickListener: SideBarItemClickListener?) : ExpandableViewHolder(view, categoryItems, chooseItem, expandListener, clickListener) {
        /**
         * Row position read by clickHandler; bind and setPosition keep it equal to
         * expandablePosition.
         */
        var categoryPosition: Int = 0
        // index of the first category item, used to number the content descriptions
        var categoryOffset: Int = 0

        init {
            parentHolder = this
            // Reads the bundle of the row tapped. Missing keys leave the action and value slots
            // null in the tracking call.
            clickHandler = View.OnClickListener {
                var faAction: String? = null
                var faLabel: String? = null
                val bundle = categoryItems!![categoryPosition].bundle
                if (bundle != null) {
                    faLabel = bundle.getString("com.torlanix.cms.customlinkurl")

                    // The category id is read with a -1 default, so only an id present in the
                    // bundle fills the action value.
                    if (bundle.getInt("com.torlanix.extra.categoryId", -1) != -1) {
                        faAction = bundle.getInt("com.torlanix.extra.categoryId").toString()
                    }
                }

                clickListenerRef!!.onTrack(view.context.getString(StringRes2.fa_side_bar_category), faAction,
                        categoryItems!![categoryPosition].sideBarTitle, faLabel)

                // Parents with children send NonNavigation together with their bundle; leaf
                // categories navigate to their own navigateName.
                if (categoryItems!![categoryPosition].nextList != null && categoryItems!![categoryPosition].nextList!!.size > 0) {
                    clickListenerRef!!.onNavigate("NonNavigation", categoryItems!![categoryPosition].bundle, categoryPosition)
                } else {
                    clickListenerRef!!.onNavigate(categoryItems!![categoryPosition].navigateName,
                            categoryItems!![categoryPosition].bundle, categoryPosition)
                }
            }
            // Scans the list once at creation and stops at the first CategorySidebarItem; if none
            // is found, the offset stays 0.
            for (i in 0 until categoryItems!!.size) {
                if (categoryItems!![i] is CategorySidebarItem) {
                    categoryOffset = i
                    break
                }
            }
        }

        override fun bind(position: Int) {
            // Numbers categories from 0. For example, with the first category at index 4, the row
            // at 6 gets the description string followed by 2.
            itemView.contentDescription = AppContextHolder.appContext.getString(StringRes2.content_des_sidebar_category) + (position - categoryOffset)
            title.text = categoryItems!![position].sideBarTitle
            // TYPE_CUSTOM_NAVIGATE rows share this holder but allow a two-line title; plain
            // categories stay single-line.
            if (itemViewType == TYPE_CUSTOM_NAVIGATE) {
                title.maxLines = 2
            } else {
                title.setSingleLine()
            }
            if (categoryItems!![position].drawable != 0) {
                icon.setImageResource(categoryItems!![position].drawable)
                ViewUtils.setStateImageColor(icon.iconView, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            if (categoryItems!![position].nextList != null && categoryItems!![position].nextList!!.size > 0) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            if (categoryItems!![position].expend) {
                arrow.setImageDrawable(upArrow())
            } else {
                arrow.setImageDrawable(downArrow())
            }

            if (categoryItems!![position].badge != null) {
                val badgeNumber: Int? = try {
                    Integer.parseInt(categoryItems!![position].badge)
                } catch (e: NumberFormatException) {
                    null
                }
                // Counts above 0 are shown with the badge style; counts of 0 or less hide the
                // badge.
                if (badgeNumber != null) {
                    if (Integer.parseInt(categoryItems!![position].badge) > 0) {
                        badge.text = categoryItems!![position].badge
                        badge.visibility = View.VISIBLE
                        ViewUtils.applyBadgeStyle(badge)
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    // Otherwise the text is tried as a SidebarBadgeType constant name.
                    // Enum.valueOf needs the exact, case-sensitive name and throws
                    // IllegalArgumentException for anything else.
                    val isBadgeType = try {
                        SidebarBadgeType.valueOf(categoryItems!![position].badge!!)
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                    if (isBadgeType) {
                        // None hides the badge. The three promotion constants show localised
                        // strings from the sidebar_badge_ resources instead of the constant name.
                        when (SidebarBadgeType.valueOf(categoryItems!![position].badge!!)) {
                            SidebarBadgeType.None -> {
                                badge.visibility = View.GONE
                            }
                            SidebarBadgeType.Promotion -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badge_promote)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            SidebarBadgeType.PromotionAndFreeGift -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badge_promote_and_freegift)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            SidebarBadgeType.FreeGift -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badge_freegift)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Text that is neither a number nor a constant name is shown unchanged,
                        // e.g. "Hot".
                        badge.text = categoryItems!![position].badge
                        badge.visibility = View.VISIBLE
                        ViewUtils.applyBadgeStyle(badge)
                    }
                }
            } else {
                badge.visibility = View.GONE
            }

            // Both position fields are set directly, because this bind never calls super.bind.
            this.categoryPosition = position
            this.expandablePosition = position
        }

        /**
         * Keeps both position fields aligned whenever setPosition is called from outside bind.
         */
        override fun setPosition(position: Int) {
            this.categoryPosition = position
            this.expandablePosition = position
        }
    }

    /**
     * Nav menu row. Its click tracks the title under the nav menu event and navigates to the
     * item's own navigateName and bundle.
     */
    class NavMenuViewHolder(view: View, val navItems: List<SidebarItem>?, clickListener: SideBarItemClickListener?) : SideBarItemViewHolder(view, navItems, clickListener) {
        var navMenuPosition: Int = 0

        /**
         * The first navItems!! smart-casts the val for the rest of bind, so the later reads need
         * no !!.
         */
        override fun bind(position: Int) {
            title.text = navItems!![position].sideBarTitle
            if (navItems[position].drawable != 0) {
                icon.setImageResource(navItems[position].drawable)
                ViewUtils.setStateImageColor(icon.iconView, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            if (navItems[position].nextList != null && navItems[position].nextList!!.size > 0) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
            this.navMenuPosition = position
        }

        override fun setPosition(position: Int) {
            this.navMenuPosition = position
        }

        init {
            title.setSingleLine()
            // Replaces the base SideBarItemTouch listener. It reads navMenuPosition at click time,
            // so it follows the latest bind.
            itemView.setOnClickListener {
                clickListener!!.onTrack(itemView.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                        navItems!![navMenuPosition].sideBarTitle, null)
                clickListener!!.onNavigate(navItems!![navMenuPosition].navigateName,
                        navItems!![navMenuPosition].bundle,
                        this@NavMenuViewHolder.navMenuPosition)
            }
        }
    }

    /**
     * Info module row: the base binding plus a content description chosen by the item's info type.
     */
    class ArticleViewHolder(articleItem: View, val articleItems: List<SidebarItem>?, var articleClickListener: SideBarItemClickListener?) : SideBarItemViewHolder(articleItem, articleItems, articleClickListener) {
        var articlePosition: Int = 0

        init {
            // The NavigateClickListener replaces the listener set by the base init.
            articleItem.setOnClickListener(NavigateClickListener(this, articleItem))
        }

        override fun bind(position: Int) {
            // super.bind fills the title, icon, arrow and badge, then calls the overridden
            // setPosition, which stores articlePosition.
            super.bind(position)
            val item = articleItems!![position]
            val contentDescription: String

            // Article, album and video each get their own description; any other info type, or any
            // other item class, gets an empty description.
            contentDescription = if (item is InfoModuleSidebarItem) {
                if (InfoModuleType.Article == item.infoType) {
                    AppContextHolder.appContext.getString(StringRes2.content_des_sidebar_article)
                } else if (InfoModuleType.Album == item.infoType) {
                    AppContextHolder.appContext.getString(StringRes2.content_des_sidebar_album)
                } else if (InfoModuleType.Video == item.infoType) {
                    AppContextHolder.appContext.getString(StringRes2.content_des_sidebar_video)
                } else {
                    ""
                }
            } else {
                ""
            }

            itemView.contentDescription = contentDescription
        }

        override fun setPosition(position: Int) {
            this.articlePosition = position
        }
    }


    /**
     * Add-to-line row, shown only when an online CRM code is stored in shared preferences.
     */
    class AddToLineViewHolder(view: View, val lineItems: List<SidebarItem>?, clickListener: SideBarItemClickListener?) : SideBarItemViewHolder(view, lineItems, clickListener) {
        var addToLinePosition: Int = 0

        init {
            title.setSingleLine()
            // Order on click: track under the nav menu event, navigate, then post a
            // SideBarViewItemClickEvnet on the default EventBus with this view, the row position
            // and false.
            view.setOnClickListener {
                clickListener!!.onTrack(view.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                        view.context.getString(StringRes2.ga_sidebar_label_add_to_line), null)
                clickListener!!.onNavigate(lineItems!![addToLinePosition].navigateName,
                        lineItems[addToLinePosition].bundle,
                        addToLinePosition)
                EventBus.getDefault().post(SideBarViewItemClickEvnet(view, addToLinePosition, false))
            }

        }

        override fun bind(position: Int) {
            title.text = lineItems!![position].sideBarTitle
            if (lineItems[position].drawable != 0) {
                icon.setImageResource(lineItems[position].drawable)
                ViewUtils.setStateImageColor(icon.iconView, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }


            // The code is read on every bind, so the row's visibility follows the value stored at
            // bind time.
            val prefs = itemView.context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            val code = prefs.getString("com.torlanix.shop.onlineCRMCode", null)
            val params: ViewGroup.LayoutParams
            // A missing or empty code hides the row and sets its layout height to 0, so it takes
            // no space in the list.
            if (code == null || "" == code) {
                itemView.visibility = View.GONE
                params = itemView.layoutParams
                params.height = 0
                itemView.layoutParams = params
            } else
                itemView.visibility = View.VISIBLE

            this.addToLinePosition = position
        }

        override fun setPosition(position: Int) {
            this.addToLinePosition = position
        }
    }

    /**
     * Row whose badge text is shown as given and drawn as a rounded pill in the theme badge
     * colour.
     */
    class BadgeItemViewHolder(view: View, val badgeItems: List<SidebarItem>?, var badgeClickListener: SideBarItemClickListener?) : SideBarItemViewHolder(view, badgeItems, badgeClickListener) {
        var badgeItemPosition: Int = 0

        init {
            title.setSingleLine()
            view.setOnClickListener(NavigateClickListener(this, view))
        }

        override fun bind(position: Int) {
            title.text = badgeItems!![position].sideBarTitle
            if (badgeItems[position].drawable != 0) {
                icon.setImageResource(badgeItems[position].drawable)
                // The icon uses the default colour pair directly, without going through
                // ThemeManager.
                ViewUtils.setStateImageColor(icon.iconView, ColorUtils.getDefaultSubThemeColor(), Color.parseColor("#BBBBBB"))
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            if (badgeItems[position].nextList != null && badgeItems[position].nextList!!.size > 0) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            val item = badgeItems[position]
            // Any non-null badge is shown, including "0", because no count parsing happens here.
            if (item.badge != null) {
                badge.text = item.badge
                badge.visibility = View.VISIBLE

                // Only BadgeNavigateSidebarItem rows get a click listener on the badge view
                // itself.
                if (item is BadgeNavigateSidebarItem) {
                    badge.setOnClickListener(MenuItemClickListener(this, item, position))
                }
                val displayMetrics = AppContextHolder.resources.displayMetrics
                // Rounded 10dp corners with an intrinsic size of 32 by 19dp, filled with the theme
                // badge colour or #FF5353.
                val background = GradientDrawable().apply {
                    setColor(ThemeManager.getInstance().getBadgeBackgroundColor(Color.parseColor("#FF5353")))
                    cornerRadius = DensityUtils.dpToPx(10.0f, displayMetrics).toFloat()
                    setSize(DensityUtils.dpToPx(32.0f, displayMetrics), DensityUtils.dpToPx(19.0f, displayMetrics))
                }
                badge.background = background

                ViewUtils.setStateTextColor(badge, ThemeManager.getInstance().getSidebarNormalColor(ColorUtils.getDefaultMainThemeColor()), ThemeManager.getInstance().getSidebarNormalColor(ColorUtils.getDefaultMainThemeColor()))
                ViewUtils.setStateBackgroundColor(badge, ThemeManager.getInstance().getBadgeStateColor(ColorUtils.getDefaultSubThemeColor()), ThemeManager.getInstance().getBadgeStateColor(ColorUtils.getDefaultSubThemeColor()))
            } else {
                badge.visibility = View.GONE
            }

            this.badgeItemPosition = position
        }

        override fun setPosition(position: Int) {
            this.badgeItemPosition = position
        }
    }

    /**
     * Sub-category style row, also used for barcode and custom link items. It extends
     * SidebarViewHolder directly and looks up its own views instead of inheriting them.
     */
    class CategoryChildViewHolder(view: View, items: List<SidebarItem>?, clickListener: SideBarItemClickListener?) : SidebarAdapter.SidebarViewHolder(view) {
        val icon: SidebarIconBadgeView = view.findViewById(IdRes2.sidebar_item_icon)
        val title: TextView = view.findViewById(IdRes2.sidebar_item_title)
        val arrow: ImageView = view.findViewById(IdRes2.sidebar_item_arrow)
        val badge: TextView = view.findViewById(IdRes2.sidebar_item_badge)
        var childPosition = 0
        var items: List<SidebarItem>? = items
        var clickListener: SideBarItemClickListener? = clickListener

        init {
            ViewUtils.applyBadgeStyle(badge)
            badge.setTextColor(ThemeManager.getInstance().getBadgeTextColor(ColorUtils.getDefaultMainThemeColor()))
            // The row background uses the theme pressed colour, or the regular theme colour when
            // not pressed, with #D1D1D1 and #F1F1F1 as fallbacks.
            val defaultColor = Color.parseColor("#D1D1D1")
            val pressedColor = ThemeManager.getInstance().getSidebarItemPressedColor(defaultColor)
            val normalColor = ThemeManager.getInstance().getColor(ThemeColorKey.regularColor.name, Color.parseColor("#F1F1F1"), CmsColorRes.cms_color_black_97)
            ViewUtils.setStateBackgroundColor(view, pressedColor, normalColor)
            view.setOnClickListener {
                var faAction: String? = null
                var faLabel: String? = null
                val bundle = this.items!![childPosition].bundle
                if (bundle != null) {
                    faLabel = bundle.getString("com.torlanix.cms.customlinkurl")

                    if (bundle.getInt("com.torlanix.extra.categoryId", -1) != -1) {
                        faAction = bundle.getInt("com.torlanix.extra.categoryId").toString()
                    }

                    // activityId is checked after categoryId, so when both are present the
                    // activity id becomes the action value.
                    if (bundle.getInt("activityId", -1) != -1) {
                        faAction = bundle.getInt("activityId").toString()
                    }
                }

                // Tracked under the sub-category event, with the title in the label slot and any
                // custom link URL in the value slot.
                this.clickListener!!.onTrack(view.context.getString(StringRes2.fa_side_bar_sub_category), faAction,
                        this.items!![childPosition].sideBarTitle, faLabel)

                this.clickListener!!.onNavigate(this.items!![childPosition].navigateName,
                        this.items!![childPosition].bundle,
                        childPosition)
            }


        }

        override fun bind(position: Int) {
            title.text = items!![position].sideBarTitle
            // A drawable of 0 falls back to the placeholder and INVISIBLE, which keeps the icon's
            // space so titles stay aligned with other rows.
            icon.setBackgroundResource(items!![position].drawable)
            if (items!![position].drawable == 0) {
                icon.setBackgroundResource(DrawableIds.sidebar_item)
                icon.visibility = View.INVISIBLE
            } else {
                icon.visibility = View.VISIBLE
            }
            ViewUtils.setStateBackgroundColor(icon, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getDefaultSubThemeColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSidebarIconColor(ValueWrapper.getInstance().getContext().getColor(CmsColorRes.icon_sidebar_all)))
            // Child rows never show the arrow, even if the item has a nextList.
            arrow.visibility = View.GONE
            if (items!![position].badge != null) {
                val badgeNumber: Int? = try {
                    Integer.parseInt(items!![position].badge)
                } catch (e: NumberFormatException) {
                    null
                }
                // Same badge rules as CategoryViewHolder, except that the promotion strings come
                // from the sidebar_badges_ resources.
                if (badgeNumber != null) {
                    if (Integer.parseInt(items!![position].badge) > 0) {
                        badge.text = items!![position].badge
                        badge.visibility = View.VISIBLE
                        ViewUtils.applyBadgeStyle(badge)
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    val isBadgeType = try {
                        SidebarBadgeType.valueOf(items!![position].badge!!)
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                    if (isBadgeType) {
                        when (SidebarBadgeType.valueOf(items!![position].badge!!)) {
                            SidebarBadgeType.None -> {
                                badge.visibility = View.GONE
                            }
                            SidebarBadgeType.Promotion -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badges_promote)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            SidebarBadgeType.PromotionAndFreeGift -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badges_promote_and_freegift)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            SidebarBadgeType.FreeGift -> {
                                badge.text = AppContextHolder.resources.getString(StringRes2.sidebar_badges_freegift)
                                badge.visibility = View.VISIBLE
                                ViewUtils.applyBadgeStyle(badge)
                            }
                            else -> {
                            }
                        }
                    } else {
                        badge.text = items!![position].badge
                        badge.visibility = View.VISIBLE
                        ViewUtils.applyBadgeStyle(badge)
                    }
                }
            } else {
                badge.visibility = View.GONE
            }
            // Stored last so the click handler reads the row bound here.
            this.childPosition = position
        }

        override fun setExpanded(isExpanded: Boolean) {
            if (isExpanded) {
                title.setTypeface(null, Typeface.BOLD)
                title.textSize = 15.0f
            } else {
                title.setTypeface(null, Typeface.NORMAL)
                title.textSize = 13.0f
            }
        }
    }

    /**
     * View type ids only need to differ from each other. TYPE_CUSTOM_NAVIGATE is also read by
     * CategoryViewHolder.bind.
     */
    companion object {
        private const val TYPE_NORMAL = 8
        private const val TYPE_BARCODE = 9
        private const val TYPE_CATEGORY = 10
        private const val TYPE_ACTIVITY_MENU = 11
        private const val TYPE_REFERRAL = 12
        private const val TYPE_TOP_AREA = 6430
        private const val TYPE_INFO_MODULE = 13
        private const val TYPE_NAV_MENU = 14
        private const val TYPE_SECTION_HEADER = 16
        private const val TYPE_SECTION = 2
        private const val TYPE_ADD_TO_LINE = 3
        private const val TYPE_BANNER = 1
        private const val TYPE_BADGE_NAVIGATE = 17
        private const val TYPE_CUSTOM_NAVIGATE = 18
        private const val TYPE_CUSTOM_LINK = 19
        private const val TYPE_SECTION_NO_CONTENT = 20
        private const val TYPE_NAVIGATE = 21
        private const val TYPE_LANGUAGE = 22
        private const val TYPE_CURRENCY = 23
        private const val TYPE_CATEGORY_EMPTY = 24
    }
}
