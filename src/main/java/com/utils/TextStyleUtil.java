/*
 * Fluent wrapper around a SpannableStringBuilder: each instance setter attaches one span over
 * [start, end) and returns this for chaining, and getSpannableString hands the result to a
 * TextView. The static setTextStyle helpers build one from a keyword, apply size, color and style
 * to a range and set it on the view, while setFakeBold works on the view's paint.
 */
package com.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class TextStyleUtil {

    /**
     * Null only after the no-argument constructor, in which case every setter does nothing and
     * getSpannableString returns null.
     */
    private SpannableStringBuilder spannableString;

    public TextStyleUtil() {

    }

    public TextStyleUtil(String content) {
        spannableString = new SpannableStringBuilder(content);
    }

    public TextStyleUtil setAbsoluteSize(int size, int start, int end, boolean dip) {
        if (spannableString == null) return this;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either boundary out of the span;
        // start and end must lie within the content or setSpan throws.
        spannableString.setSpan(new AbsoluteSizeSpan(size, dip), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Scales the current text size, so 1.5f makes the range half again as large.
     */
    public TextStyleUtil setRelativeSize(float proportion, int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextStyleUtil setForegroundColor(int color, int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextStyleUtil setBackgroundColor(int color, int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Applies to the whole TextView through its paint rather than to a character range, and needs
     * no instance.
     */
    public static void setFakeBold(TextView textView, boolean isBold) {
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(isBold);
    }

    public TextStyleUtil setUnderlineSpan(int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextStyleUtil setStrikethroughSpan(int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextStyleUtil setSubscriptSpan(int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TextStyleUtil setSuperscriptSpan(int start, int end) {
        if (spannableString == null) return this;
        spannableString.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * style takes Typeface constants such as Typeface.BOLD.
     */
    public TextStyleUtil setStyleSpan(int start, int end, int style) {
        if (spannableString == null) return this;
        spannableString.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * A size or style of -1 skips that span, size is in dp and color is a resource id. For keyWord
     * "Total 20", startPos 6, endPos 8, size 16 and style -1, "20" becomes 16 dp and colored with
     * no style span; an empty or null keyword leaves the view untouched.
     */
    public static void setTextStyle(Context context, TextView tv, String keyWord, int size, int startPos, int endPos, int color, int style) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        TextStyleUtil textStyle = new TextStyleUtil(keyWord);
        if (size != -1) textStyle.setAbsoluteSize(size, startPos, endPos, true);
        textStyle.setForegroundColor(context.getResources().getColor(color), startPos, endPos);
        if (style != -1) textStyle.setStyleSpan(startPos, endPos, style);
        tv.setText(textStyle.getSpannableString());
    }

    public static void setTextStyle(Context context, TextView tv, String keyWord, int size, int startPos, int endPos, int color, int style, boolean isUnderlineSpan) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        TextStyleUtil textStyle = new TextStyleUtil(keyWord);
        if (size != -1) textStyle.setAbsoluteSize(size, startPos, endPos, true);
        textStyle.setForegroundColor(context.getResources().getColor(color), startPos, endPos);
        if (style != -1) textStyle.setStyleSpan(startPos, endPos, style);
        // The underline covers the text after the styled range, from endPos to the end of the
        // keyword: for "Price 20 details" with endPos 8 it spans [8,16).
        if (isUnderlineSpan) textStyle.setUnderlineSpan(endPos, keyWord.length());
        tv.setText(textStyle.getSpannableString());
    }

    /**
     * Returns the builder itself, so later setter calls on this instance change text already
     * handed out.
     */
    public SpannableStringBuilder getSpannableString() {
        return spannableString;
    }
}
