package textspans;

import android.text.Spannable;

/** Stands in for emoji2's package-private wrapper of the text that emoji spans are set on. */
public final class SpannableWrapper {
    private final Spannable spannable;

    public SpannableWrapper(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
