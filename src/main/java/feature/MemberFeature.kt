package feature

/**
 * The member features a shop can switch on or off; AppConfig holds each one's setting.
 */
enum class MemberFeature {
    CyteRo,
    FacebookPage,
    LocationMember,
    MemberModule,
    Album,
    Article,
    LocationWizard,
    OfficialShopUrl,
    Referee,
    SmartWifi,
    Video
}
