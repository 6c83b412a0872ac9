package repository

/**
 * The data source handed to the search screens' view models; one instance per screen.
 */
class SearchRepository
