package payment.declaration

import app.cms.AppConfig
import app.retrofit.ApiHelper

/** Fetches the shop's custom offline payment declaration from the web API. */
class OfflinePaymentDataSource {

    /** The declaration of the current shop; null when the service answered without a body. */
    suspend fun fetchPaymentInfo(): OfflinePaymentDeclaration? =
        ApiHelper.getApiService()
            .getCustomOfflinePaymentDeclaration(AppConfig.getShopId())
            .body()
}
