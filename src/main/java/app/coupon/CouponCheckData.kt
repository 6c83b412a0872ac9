/*
 * Holds one coupon's id, validity window and kind as a value that compares and hashes by all four
 * fields, so equal records collapse in sets and map keys; id widens couponId to Long.
 */
package app.coupon

class CouponCheckData constructor(
    val couponId: Int,
    @JvmField val startDate: Long,
    @JvmField val endDate: Long,
    val kind: String) {

    /** The coupon id, as the first-download pop-up reads it. */
    val id: Long
        get() = couponId.toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponCheckData) return false

        if (couponId != other.couponId) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (kind != other.kind) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, using multiplier 31, so two records that
     * are equal there always get the same hash.
     */
    override fun hashCode(): Int {
        var result = couponId
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "CouponCheckData(id=$couponId, startDate=$startDate, endDate=$endDate, kind=$kind)"
    }
}
