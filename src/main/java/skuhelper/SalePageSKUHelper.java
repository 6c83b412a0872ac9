package skuhelper;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SellingQty;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import app.cms.SoldOutActionType;

/**
 * The SKUs of one sale page, looked up by their property names ("Red;M"): ids, stock left and
 * order limits, for the SKU choice rows of the add-to-cart view.
 */
public class SalePageSKUHelper {

    /** Hears the SKU choice rows: a choice changed, and which property names are chosen. */
    public interface SkuSelectionListener {
        void onSkuChanged();

        String getSelectedProp();
    }

    /** A row of SKU property choices; a change of choice asks the next row to refresh its stock marks. */
    public interface SkuPropertyView {
        void setNextNotifier(SkuPropertyView next);

        /** The previous row's choice changed: marks anew which choices have stock. */
        void refreshStock();
    }

    private SalePageWrapper salePage;

    private final List<SKUPropertySet> propertySets = new ArrayList<>();

    private boolean backInStockAlertProduct;

    public void bindSalePageData(SalePageWrapper salePage) {
        this.salePage = salePage;
        propertySets.clear();
        if (salePage.getSKUPropertySetList() != null) {
            propertySets.addAll(salePage.getSKUPropertySetList());
        }
        backInStockAlertProduct = SoldOutActionType.BACK_IN_STOCK_ALERT.getValue()
                .equalsIgnoreCase(salePage.getSoldOutActionType());
    }

    /** Whether sold-out SKUs stay choosable to ask for a back-in-stock alert. */
    public boolean isBackInStockAlertProduct() {
        return backInStockAlertProduct;
    }

    /** The ids of all the page's SKUs, in the page's order. */
    public ArrayList<Long> getSkuIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (SKUPropertySet set : propertySets) {
            ids.add((long) set.SaleProductSKUId);
        }
        return ids;
    }

    /** Takes the stock left of each SKU, as the selling quantity service returned it. */
    public void bindSellingQty(List<SellingQty> sellingQtyList) {
        for (SellingQty sellingQty : sellingQtyList) {
            SKUPropertySet set = getSkuPropertySet((int) sellingQty.SaleProductSKUId);
            if (set != null) {
                set.SellingQty = sellingQty.SellingQty;
            }
        }
    }

    /** The id of the SKU with these property names, or 0 when none matches. */
    public int getSkuId(String propertyNameSet) {
        for (SKUPropertySet set : propertySets) {
            if (set.PropertyNameSet != null && set.PropertyNameSet.equals(propertyNameSet)) {
                return set.SaleProductSKUId;
            }
        }
        return 0;
    }

    /** The SKU of this id, or null when the page has none. */
    public SKUPropertySet getSkuPropertySet(int skuId) {
        for (SKUPropertySet set : propertySets) {
            if (set.SaleProductSKUId == skuId) {
                return set;
            }
        }
        return null;
    }

    /** How many of this SKU can be put in the cart at once: its stock left (0 when sold out). */
    public int getMaxQty(int skuId) {
        SKUPropertySet set = getSkuPropertySet(skuId);
        return set == null ? 1 : Math.max(0, set.SellingQty);
    }

    /** Each SKU's name, by its property names: the option text itself. */
    public Map<String, String> getSkuNames() {
        Map<String, String> names = new HashMap<>();
        for (SKUPropertySet set : propertySets) {
            names.put(set.PropertyNameSet, set.PropertyNameSet);
        }
        return names;
    }

    /** The picture of the SKU: the page's picture (scheme-relative, no extension). */
    public String getPicUrl(int skuId) {
        return salePage == null ? "" : salePage.getPicURL();
    }

    /** Whether any SKU with this property value has stock left. */
    public boolean propertyHasStock(String propertyValue) {
        for (SKUPropertySet set : propertySets) {
            if (set.PropertyNameSet == null || set.SellingQty <= 0) {
                continue;
            }
            for (String name : set.PropertyNameSet.split(";")) {
                if (name.equals(propertyValue)) {
                    return true;
                }
            }
        }
        return false;
    }
}
