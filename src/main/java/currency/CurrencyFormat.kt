package currency

/**
 * One currency the shop can show prices in, from the app's currency settings: its code (e.g.
 * "USD") and the DecimalFormat pattern its prices are written with (e.g. "$#,##0.##").
 */
class CurrencyFormat(val code: String, val pattern: String) {

    /** The name the currency is listed by in the currency choices (e.g. "US Dollar"); its code when it has none. */
    fun displayName(): String = runCatching { java.util.Currency.getInstance(code).displayName }.getOrDefault(code)
}
