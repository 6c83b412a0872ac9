package app.settings.data;

import java.util.List;

/**
 * 標籤值清單輔助工具。
 */
public final class LabelHelper {

    /**
     * 建立一個 {@link LabeledValue} 並加入清單。
     *
     * @param value 實際值
     * @param label 顯示標籤
     * @param items 目標清單
     */
    public static void addLabeledValue(int value, String label, List<LabeledValue> items) {
        // The list is changed in place; null and duplicate values are added as given.
        items.add(new LabeledValue(value, label));
    }
}
