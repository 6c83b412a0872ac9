/*
 * A callback interface through which a loaded sale page is handed to a listener.
 */
package com.torlanix.product;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public interface SalePageLoadListener {
	public void onSalePageLoaded(SalePageWrapper salePage);
}
