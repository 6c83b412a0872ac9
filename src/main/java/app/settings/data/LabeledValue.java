package app.settings.data;

import androidx.annotation.NonNull;

/**
 * 帶有標籤的值物件。
 */
public class LabeledValue {
    /** 實際儲存的值。 */
    public final int value;
    /** 顯示用的標籤文字。 */
    @NonNull
    public String label;

    /**
     * @param value 實際儲存的值
     * @param label 顯示用的標籤文字
     */
    public LabeledValue(int value, @NonNull String label) {
        // The stored value never changes after construction, while the label field stays open to
        // reassignment.
        this.value = value;
        this.label = label;
    }
}
