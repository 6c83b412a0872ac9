package app.outfit

import cartflow.DeliveryOption

/**
 * 結帳事件監聽器
 */
interface CheckoutEventListener {

    /**
     * 按下結帳
     */
    fun onCheckoutClick()

    /**
     * 選擇配送方式
     * @param deliveryOption 配送方式
     */
    fun onDeliverySelected(deliveryOption: DeliveryOption)

    /**
     * 選擇付款方式
     * @param paymentMethodId 付款方式ID
     */
    fun onPaymentSelected(paymentMethodId: Int)

    /**
     * 確認資料
     */
    fun onConfirm()

    /**
     * 切換步驟
     * @param step 步驟
     */
    fun onStepChanged(step: Int)

    /**
     * 更新資料
     * @param index 索引
     * @param data 資料
     */
    fun onRecordUpdated(index: Int, data: Long)

    /**
     * 執行關閉動作
     */
    fun onDismiss()

    /**
     * 重新整理
     */
    fun onRefresh()
}
