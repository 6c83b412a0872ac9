package app.category.wrapper

/**
 * Source of the category and sale-page data behind a category's sale-page list, handed to its view
 * model through the view model factory.
 */
class CategoryWrapperRepo
