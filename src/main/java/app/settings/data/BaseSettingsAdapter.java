package app.settings.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.item.SettingsItem;

/**
 * 設定頁面 RecyclerView 適配器的基底類別。
 * 定義共用的 {@link BaseViewHolder}，子類別的 ViewHolder 繼承此類別。
 */
public abstract class BaseSettingsAdapter extends RecyclerView.Adapter<BaseSettingsAdapter.BaseViewHolder> {

    /**
     * 設定項目 ViewHolder 基底類別。
     * 子類別實作具體版型的資料綁定邏輯。
     *
     * @param <T> 對應的 {@link SettingsItem} 子型別
     */
    public abstract static class BaseViewHolder<T extends SettingsItem> extends RecyclerView.ViewHolder {
        /**
         * Subclasses pass their inflated row view straight through to RecyclerView.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * By default this does nothing, so a holder that does not override it shows its layout
         * unchanged.
         */
        public void bind(T i){}
    }
}
