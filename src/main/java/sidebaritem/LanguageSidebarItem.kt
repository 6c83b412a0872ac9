package sidebaritem

/**
 * The sidebar row that opens the language switch ([navigateName] is its screen); it shows the language in use.
 */
class LanguageSidebarItem(title: String, navigateName: String) : SwitchSidebarItem(title, navigateName)
