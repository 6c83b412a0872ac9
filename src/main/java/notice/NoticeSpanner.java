/*
 * Wraps a notice's text in a new spannable with one size span and one style span, each covering
 * the whole text. Each call to build makes a fresh spannable from the settings given at
 * construction.
 */
package notice;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

/**
 * Styles the whole of a {@link NoticeText}: text size in dp and a typeface style (such as
 * Typeface.BOLD).
 */
public class NoticeSpanner {
    private final NoticeText noticeText;
    private final int textSizeDp;
    private final int typefaceStyle;

    public NoticeSpanner(NoticeText noticeText, int textSizeDp, int typefaceStyle) {
        this.noticeText = noticeText;
        this.textSizeDp = textSizeDp;
        this.typefaceStyle = typefaceStyle;
    }

    public CharSequence build() {
        final SpannableString spannable = new SpannableString(noticeText.text);
        // The true flag makes AbsoluteSizeSpan read textSizeDp as dp, so 14 stays 14dp on every
        // density. Exclusive ends mean text later inserted at either end is not styled.
        spannable.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(typefaceStyle), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
