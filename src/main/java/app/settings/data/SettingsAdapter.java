/*
 * Turns each SettingsItem's getType() value into a layout and a matching view holder, then hands
 * the item at each position to that holder's bind. Section, checkbox, two-line, single-line,
 * email-language and divider holders are all chosen in one switch, and most holders that react to
 * taps are given the adapter's listener so user actions reach a Listener implementation. The items
 * list is read directly by position, so changes to it are seen only when RecyclerView next asks
 * for counts, types or bindings.
 */
package app.settings.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.LayoutRes;
import app.settings.holder.CmsTitleCheckboxViewHolder;
import app.settings.holder.DividerViewHolder;
import app.settings.holder.EmailCheckboxViewHolder;
import app.settings.holder.EmailLangViewHolder;
import app.settings.holder.NotifyCheckboxViewHolder;
import app.settings.holder.SectionViewHolder;
import app.settings.holder.SingleLineViewHolder;
import app.settings.holder.TwoLineViewHolder;
import app.settings.item.SettingsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 設定頁面的 RecyclerView 適配器。
 * 支援多種 ViewType，每種對應不同的設定項目版型。
 */
public class SettingsAdapter extends BaseSettingsAdapter {

    /** 目前顯示的設定項目清單。 */
    public List<SettingsItem> items = new ArrayList<>();
    /**
     * Each holder receives this reference when onCreateViewHolder builds it, so assign it before
     * the list first creates holders; holders already built keep the value they were given, which
     * is null if it was unset.
     */
    public Listener listener;

    @Override
    public int getItemCount() {
        // Sized straight from the public items list; an empty list shows nothing and creates no
        // holder.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own getType() is the view type, so every value returned here must be one the
        // switch in onCreateViewHolder knows, or that item is drawn as a divider.
        return this.items.get(position).getType();
    }

    /**
     * Binding uses the item at the same position that chose the view type, so each holder receives
     * the kind of item it was created for.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Starts as null, but every branch of the switch below, including default, replaces it, so
        // this method never returns null.
        BaseViewHolder holder = null;
        // Several numbers map to the same layout and holder, e.g. 0, 6 and 11 all become a
        // section; RecyclerView still pools them apart, so a type 6 holder is never rebound to a
        // type 0 item.
        switch (viewType) {
            case 0: {
                view = inflater.inflate(LayoutRes.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;
            }
            case 1: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                // Types 1 through 5 share the checkbox layout with a NotifyCheckboxViewHolder
                // given the listener.
                holder = new NotifyCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 2: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new NotifyCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 3: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new NotifyCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 4: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new NotifyCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 5: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new NotifyCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 6: {
                view = inflater.inflate(LayoutRes.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;
            }
            case 7: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                // Types 7 to 9 reuse the checkbox layout but with the email checkbox holder.
                holder = new EmailCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 8: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new EmailCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 9: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                holder = new EmailCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 10: {
                view = inflater.inflate(LayoutRes.setting_item_divider, parent, false);
                // Type 10 is the explicit divider; the default branch builds the same layout and
                // holder for unknown types.
                holder = new DividerViewHolder(view);
                break;
            }
            case 11: {
                view = inflater.inflate(LayoutRes.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;
            }
            case 12: {
                view = inflater.inflate(LayoutRes.setting_item_function_two_line, parent, false);
                // Types 12, 13 and 15 get the listener; type 14 below is the only two-line holder
                // built with null instead.
                holder = new TwoLineViewHolder<>(view, this.listener);
                break;
            }
            case 13: {
                view = inflater.inflate(LayoutRes.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, this.listener);
                break;
            }
            case 14: {
                view = inflater.inflate(LayoutRes.setting_item_function_two_line, parent, false);
                // Null listener: a type 14 item shows the two-line layout without any Listener
                // reference.
                holder = new TwoLineViewHolder<>(view, null);
                break;
            }
            case 15: {
                view = inflater.inflate(LayoutRes.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, this.listener);
                break;
            }
            case 16: {
                view = inflater.inflate(LayoutRes.setting_item_function_single_line, parent, false);
                // Types 16 to 19 and 22 all become single-line holders wired to the listener.
                holder = new SingleLineViewHolder<>(view, this.listener);
                break;
            }
            case 17: {
                view = inflater.inflate(LayoutRes.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, this.listener);
                break;
            }
            case 18: {
                view = inflater.inflate(LayoutRes.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, this.listener);
                break;
            }
            case 19: {
                view = inflater.inflate(LayoutRes.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, this.listener);
                break;
            }
            case 20: {
                view = inflater.inflate(LayoutRes.setting_item_checkbox_preference, parent, false);
                // Type 20 reuses the checkbox layout with the CMS title checkbox holder.
                holder = new CmsTitleCheckboxViewHolder<>(view, this.listener);
                break;
            }
            case 21: {
                view = inflater.inflate(LayoutRes.setting_item_email_lang, parent, false);
                // Type 21 is the only type that uses the email language layout.
                holder = new EmailLangViewHolder<>(view, this.listener);
                break;
            }
            case 22: {
                view = inflater.inflate(LayoutRes.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, this.listener);
                break;
            }
            default: {
                // Any unknown type, e.g. 23 or -1, falls back to a divider instead of failing.
                view = inflater.inflate(LayoutRes.setting_item_divider, parent, false);
                holder = new DividerViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * 設定項目內的使用者操作回呼介面。
     */
    public interface Listener {

        /** 服務訊息 checkbox 切換事件。 */
        void onServiceReplyToggle();

        /** 推播促銷訊息 checkbox 切換事件。 */
        void onPromotionToggle();

        /** 推播交易訊息 checkbox 切換事件。 */
        void onTelriNexToggle();

        /** 降價通知 checkbox 切換事件。 */
        void onPriceDropToggle();

        /** E-Coupon 通知 checkbox 切換事件。 */
        void onCyteroToggle();

        /** Email 促銷通知 checkbox 切換事件。 */
        void onEmailPromotionToggle();

        /** Email 交易通知 checkbox 切換事件。 */
        void onEmailTelriNexToggle();

        /** Email 降價通知 checkbox 切換事件。 */
        void onEmailPriceDropToggle();

        /** SMS 促銷通知 checkbox 切換事件。 */
        void onSmsPromoteToggle();

        /** Email 語系選擇點擊事件。 */
        void onEmailLangClick();

        /** 版本資訊點擊事件。 */
        void onVersionClick();

        /** 推薦人功能點擊事件。 */
        void onReferralClick();

        /** 評分 App 點擊事件。 */
        void onRatingClick();

        /** 清除暫存資料點擊事件。 */
        void onClearTempClick();

        /** 隱私權政策點擊事件。 */
        void onPrivacyClick();

        /** 服務通知點擊事件。 */
        void onServiceClick();

        /** 第三方開源軟體點擊事件。 */
        void onOpenSourceClick();

        /** 檢查更新點擊事件。 */
        void onUpdateClick();
    }
}
