package campaign

/**
 * The campaign (UTM) query parameters a push message or link may carry, by their query key.
 */
enum class CampaignParam(val key: String) {
    UTM_CAMPAIGN("utm_campaign"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CONTENT("utm_content"),
    TRIP_ID("trip_id")
}
