/*
 * Builds the delivery row's text from at most two lines. The first line is the item's pay profile
 * type codes, turned into display names through a code-to-string-resource map and joined with
 * commas. The second line is the free shipping note. The map is filled once in the static block
 * and only read after that. Each bind rebuilds the whole text, so a recycled holder keeps nothing
 * from an earlier item.
 */
package productholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payment.PayType;
import productitem.ProductDeliveryItem;
import recycler.BaseViewHolder;

/**
 * The delivery row: the ways the product ships, then the free shipping note when there is one.
 */
public class DeliveryViewHolder extends BaseViewHolder<ProductDeliveryItem> {

    /**
     * The name the delivery sheet (PaymentDeliveryView) gives each pay type; a type it shows by its
     * banks (instalments, CathayPay) keeps its code.
     */
    private static final Map<String, Integer> PAY_TYPE_NAMES = new HashMap<>();

    static {
        PAY_TYPE_NAMES.put(PayType.CreditCardOnce.getValue(), R.string.delivery_creditcard);
        PAY_TYPE_NAMES.put(PayType.CreditCardOnce_Razer.getValue(), R.string.delivery_creditcard_razor);
        // Two codes can share a name: CreditCardOnceStripe and CheckoutDotCom both map to the same
        // string, so both read alike in the list.
        PAY_TYPE_NAMES.put(PayType.CreditCardOnceStripe.getValue(), R.string.delivery_stripe_pay);
        PAY_TYPE_NAMES.put(PayType.CheckoutDotCom.getValue(), R.string.delivery_stripe_pay);
        PAY_TYPE_NAMES.put(PayType.Family.getValue(), R.string.delivery_family);
        PAY_TYPE_NAMES.put(PayType.SevenEleven.getValue(), R.string.delivery_711);
        PAY_TYPE_NAMES.put(PayType.ATM.getValue(), R.string.delivery_atm);
        PAY_TYPE_NAMES.put(PayType.CashOnDelivery.getValue(), R.string.delivery_cash_on_delivery);
        PAY_TYPE_NAMES.put(PayType.LinePay.getValue(), R.string.delivery_line_pay);
        PAY_TYPE_NAMES.put(PayType.GlobalPay.getValue(), R.string.delivery_online_payment);
        PAY_TYPE_NAMES.put(PayType.GooglePay.getValue(), R.string.pay_type_googlepay);
        PAY_TYPE_NAMES.put(PayType.PXPay.getValue(), R.string.pay_type_pxpay);
        PAY_TYPE_NAMES.put(PayType.JKOPay.getValue(), R.string.pay_type_jkopay);
        PAY_TYPE_NAMES.put(PayType.ICashPay.getValue(), R.string.pay_type_icashpay);
        PAY_TYPE_NAMES.put(PayType.EasyWallet.getValue(), R.string.pay_type_easywallet);
        PAY_TYPE_NAMES.put(PayType.AliPayHK.getValue(), R.string.pay_type_alipayhk);
        PAY_TYPE_NAMES.put(PayType.WeChatPayHK.getValue(), R.string.pay_type_wechatpayhk);
        PAY_TYPE_NAMES.put(PayType.PayMe.getValue(), R.string.pay_type_payme);
        PAY_TYPE_NAMES.put(PayType.CustomOfflinePayment.getValue(), R.string.pay_type_custom_offline);
    }

    public final TextView textView;

    public DeliveryViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_delivery_text);
    }

    @Override
    public void bind(ProductDeliveryItem item, int position) {
        List<String> lines = new ArrayList<>();
        if (item.payProfileTypeDefs != null && !item.payProfileTypeDefs.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (String type : item.payProfileTypeDefs) {
                // A code missing from the map gives null here, and the raw code itself is shown,
                // so an unknown type still appears rather than being dropped.
                Integer name = PAY_TYPE_NAMES.get(type);
                names.add(name != null ? itemView.getContext().getString(name) : type);
            }
            // For example, the ATM code followed by an unmapped code X gives the ATM name, a
            // comma, then X; a null or empty list adds no line at all.
            lines.add(TextUtils.join(", ", names));
        }
        // TextUtils.isEmpty covers both null and the empty string, so neither one adds a free
        // shipping line.
        if (!TextUtils.isEmpty(item.freeShippingTag)) {
            lines.add(itemView.getContext().getString(R.string.product_free_shipping_tag, item.freeShippingTag));
        }
        // With neither line the text is set to an empty string; with both, the pay names come
        // first and the free shipping note goes on the next line.
        textView.setText(TextUtils.join("\n", lines));
    }
}
