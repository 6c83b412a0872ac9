/*
 * A read-only view of a product line. Prices are BigDecimal values, and the description and note
 * may be null.
 */
package app.product;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public interface ProductItem {

	String getTitle();

	@Nullable
	String getDescription();

	BigDecimal getPrice();

	BigDecimal getOriginalPrice();

	@Nullable
	String getNote();

	int getQuantity();

}
