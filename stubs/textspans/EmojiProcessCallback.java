package textspans;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Stands in for emoji2's package-private callback of the emoji processor: applySpan is called for
 * each emoji found in the text, and getSpannable gives the text with the spans applied.
 */
public interface EmojiProcessCallback {
    Object getSpannable();

    boolean applySpan(CharSequence text, int start, int end, TypefaceEmojiRasterizer rasterizer);
}
