package app.prilavik;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

import java.math.BigDecimal;

/**
 * Shows the amount-based buy-extra list once it is loaded, with the cart's current total.
 */
public interface AmountPrilaVikView {

    void bind(PrilaVikData prilaVikData, BigDecimal totalAmount);
}
