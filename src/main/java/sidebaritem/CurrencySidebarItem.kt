package sidebaritem

/**
 * The sidebar row that opens the currency switch ([navigateName] is its screen); it shows the currency in use.
 */
class CurrencySidebarItem(title: String, navigateName: String) : SwitchSidebarItem(title, navigateName)
