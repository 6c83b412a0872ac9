/*
 * Transition listener tied to a promotion view holder whose five callbacks are all empty, so
 * attaching it changes nothing about a transition.
 */
package app.shoppingcart.promotion

import android.transition.Transition

class PromotionTransitionListener(private val expandableHolder: DesignatePromotionViewHolder) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }
}
