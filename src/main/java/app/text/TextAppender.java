package app.text;

public final class TextAppender {

	/**
	 * 將數值與結尾字元接到 seed 之後，並輸出整段字串
	 */
	public static String appendAndGet(StringBuilder seed, Integer value, char suffix) {
		// seed is changed in place; a null value appends the text "null".
		return seed.append(value).append(suffix).toString();
	}

}
