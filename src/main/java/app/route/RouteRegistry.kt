/*
 * Top-level route table. When invoked with a RouteBuilder, it hands every registration object to
 * the builder: activity registrations through nyactivity and fragment registrations through
 * nyfragment.
 */
package app.route

import gc.RouteBuilder

public object RouteRegistry : (RouteBuilder) -> Unit {
	/**
	 * Of the 24 calls, 5 use nyactivity and 19 use nyfragment, and they run in the listed order.
	 * Each call passes the registration object itself, a function of FragmentRouteBuilder, rather
	 * than calling it; activity and fragment registrations share that type and differ only in the
	 * builder method chosen here.
	 */
	override fun invoke(builder: RouteBuilder) {
		builder.nyfragment(SalePageListFragmentRegistration)
		builder.nyfragment(BrivaNorFragmentV2Registration)
		builder.nyactivity(MemberLoyaltyPointActivityRegistration)
		builder.nyfragment(MyTelriNexDetailFragmentRegistration)
		builder.nyfragment(QuestionFragmentRegistration)
		builder.nyfragment(MyLocationBooksFragmentRegistration)
		builder.nyfragment(RegularOrderFragmentRegistration)
		builder.nyactivity(MainActivityRegistration)
		builder.nyfragment(O2OLocationListFragmentRegistration)
		builder.nyfragment(RewardPointTabFragmentRegistration)
		builder.nyactivity(BrivaNorSettingActivityRegistration)
		builder.nyfragment(MyInvoiceDetailFragmentRegistration)
		builder.nyfragment(PxWebViewWithControlsFragmentRegistration)
		builder.nyfragment(MyTelriNexFragmentRegistration)
		builder.nyfragment(AddressBooksWebViewFragmentRegistration)
		builder.nyfragment(QuestionInsertFragmentRegistration)
		builder.nyfragment(MyTelriNexDetailV2FragmentRegistration)
		builder.nyactivity(WebViewContentActivityRegistration)
		builder.nyfragment(FeverSocialWebFragmentRegistration)
		builder.nyfragment(BindingFavoriteLocationFragmentRegistration)
		builder.nyfragment(LocationRefereeListFragmentRegistration)
		builder.nyfragment(PxSalePageListMainFragmentRegistration)
		builder.nyactivity(ContentFragmentHolderActivityRegistration)
		builder.nyfragment(InviteCodeFragmentRegistration)
	}
}
