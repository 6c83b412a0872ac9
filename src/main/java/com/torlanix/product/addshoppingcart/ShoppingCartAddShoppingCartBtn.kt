/*
 * A container view that inflates the add-to-cart layout and sets up its inner
 * AddShoppingCartButton with a tracker, a click listener and a default background, then restyles
 * that button from the sale page status. All of this setup runs in init, so bindSalePage can be
 * called any time after construction. Each bindSalePage call takes one branch. Closed or unlisted
 * pages show a dialog on the host, not-started and sold-out pages disable both views, and normal
 * pages enable them and hand the wrapper to the button.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat

import app.dispatch.AppUtils
import base.R
import app.dispatch.StringRes2

import button.setSoldOutByDisappeared

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageDialogListener
import com.torlanix.ui.AddShoppingCartButton

import cart.ShoppingCartAddButtonListener

import cartevent.ShoppingCartTracker

import status.SalePageStatus

import theme.ThemeManager

import views.ViewUtils

import viewinit.AddShoppingCartButtonInitializer

class ShoppingCartAddShoppingCartBtn(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onAddShoppingCartListener: OnAddShoppingCartListener? = null

    /**
     * Created on first read, which happens in init only after the layout is inflated.
     */
    private val addShoppingCartBtn: AddShoppingCartButton by lazy(AddShoppingCartButtonInitializer(this))

    private lateinit var rootView: View
    lateinit var progressDialog: ProgressDialog

    init {
        this.progressDialog = ProgressDialog(this.context)
        // With attachToRoot true, inflate returns this layout itself, so rootView points at this
        // view rather than at the inflated child.
        this.rootView =
            LayoutInflater.from(this.context).inflate(R.layout.shoppingcart_addshopingcart_btn, this, true)
        addShoppingCartBtn.setMode(ShoppingCartTracker())
        addShoppingCartBtn.setonAddShoppingCartListener(ShoppingCartAddButtonListener(this))
        ViewCompat.setBackground(addShoppingCartBtn, ViewUtils.getDefaultBackground())
    }

    fun bindSalePage(salepage: SalePageWrapper, host: ProductPageHost?) {
        // Statuses without a branch fall to the empty else and leave the views as they are.
        when (SalePageStatus.valueOf(salepage.statusDef)) {
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                // A null host skips the dialog and leaves the button in the state it already had.
                if (host != null) {
                    AlertDialog.Builder(host as ProductPageActivity)
                        .setMessage(StringRes2.salepage_not_available)
                        .setPositiveButton(
                            StringRes2.ok,
                            ProductPageDialogListener(host, 3)
                        )
                        .show()
                }
            }
            SalePageStatus.NoStart -> {
                this.isEnabled = false
                this.setOnClickListener { }
                addShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(addShoppingCartBtn, AppUtils.getSoldOutDrawable())
                addShoppingCartBtn.setText(StringRes2.btn_label_selling_not_start)
                // The color is passed as a packed color integer, not as a resource id.
                addShoppingCartBtn.setTextColor(-6710887)
            }
            SalePageStatus.SoldOut -> {
                this.isEnabled = false
                this.setOnClickListener(null)
                addShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(addShoppingCartBtn, AppUtils.getSoldOutDrawable())
                setSoldOutByDisappeared(addShoppingCartBtn)
            }
            SalePageStatus.Normal -> {
                // Both the container and the inner button are enabled again, which undoes an
                // earlier not-started or sold-out bind on a reused view.
                this.isEnabled = true
                this.setOnClickListener(null)

                addShoppingCartBtn.isEnabled = true
                addShoppingCartBtn.setSalePageWrapper(salepage)
                addShoppingCartBtn.setText(StringRes2.btn_label_addtocart)

                ThemeManager.getInstance().applyButtonStyle(addShoppingCartBtn)
            }
            else -> {}
        }
    }

    /**
     * 商品頁(ProductPageActivity)
     */
    interface ProductPageHost

    interface OnAddShoppingCartListener {
    }
}
