/*
 * Provides a button whose font comes from a custom layout attribute and bundled font assets, plus
 * setters that change its color, hint color, font or size at run time. When the button is inflated
 * from XML, the attribute constructors call parseAttrValue, which forces black text and reads the
 * font choice, and setCustomFontStyle then loads the matching asset. Instances built in code skip
 * that step and keep the platform font and color until a setter is called.
 */
package com.seltezo.jnj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.seltezo.jnj.AppConstants;
import com.draledor.cet.R;

public class CustomButtonView extends Button implements AppConstants {
    /**
     * Holds the typeface last chosen by setCustomFontStyle; the run-time font setters apply their
     * own local typeface and leave this field unchanged.
     */
    private Typeface typeface;

    /**
     * Built in code, the button gets no forced black text and no attribute font.
     */
    public CustomButtonView(Context context) {
        super(context);
    }

    public CustomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrValue(context, attrs);
    }


    public CustomButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttrValue(context, attrs);
    }

    /**
     * Uses the app's own black color resource, unlike setTextColorBlack, which reads the platform
     * black.
     */
    public void setTextColor() {
        this.setTextColor(getResources().getColor(R.color.black));
    }

    public void setTitleTextColor() {
        this.setTextColor(getResources().getColor(R.color.Blue));
    }

    /**
     * Each font setter loads the asset again on every call rather than reusing a cached typeface.
     */
    public void setTitleFontType(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Bold.otf");
        this.setTypeface(typeFace);

    }

    public void setTextFontRoundedBoookType(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.otf");
        this.setTypeface(typeFace);

    }

    public void setTextFontLightType(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.otf");
        this.setTypeface(typeFace);

    }

    public void setTextFontMedium(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.otf");
        this.setTypeface(typeFace);

    }

    public void setTextFontRoundedBoldType(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/GothamRnd-Bold.otf");
        this.setTypeface(typeFace);

    }

    public void setTextFontRndMedium(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/GothamRnd-Medium.otf");
        this.setTypeface(typeFace);

    }


    /**
     * Sets the hint to the app's Gray resource.
     */
    public void setHintColorBlack() {
        this.setHintTextColor(getResources().getColor(R.color.Gray));
    }

    public void setTextColorBlack() {
        this.setTextColor(getResources().getColor(android.R.color.black));
    }

    public void setTextColorWhite() {
        this.setTextColor(getResources().getColor(android.R.color.white));
    }

    public void setTextColorThickGray() {
        this.setTextColor(getResources().getColor(R.color.DarkGray));
    }

    public void setTextColorLightGray() {
        this.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    /**
     * The cast selects the inherited float overload, which takes the size in scaled pixels;
     * without it the call would resolve to this same method and recurse without end.
     */
    public void setTextSize(int textSize) {

        this.setTextSize((float) textSize);
    }

    private void parseAttrValue(Context context, AttributeSet attrs) {
        setTextColor(Color.BLACK);
        // Reads the font choice from the CustomViewSupport attributes and falls back to
        // GOTHAM_BOOK when the layout does not set it.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomViewSupport);
        int fontStyleEnum = customAttrs.getInt(R.styleable.CustomViewSupport_typeface, GOTHAM_BOOK);
        // The TypedArray is recycled once the value has been copied out, and it must not be read
        // after that.
        customAttrs.recycle();
        setCustomFontStyle(context, fontStyleEnum);
    }


    /**
     * A value that matches none of the cases applies no font and leaves the field as it was.
     */
    private void setCustomFontStyle(Context context, int fontStyleEnum) {

        switch (fontStyleEnum) {

            case GOTHAM_BOOK:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.otf");
                this.setTypeface(typeface);
                break;
            case HELVETICA_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueCondensedBold.ttf");
                this.setTypeface(typeface);
                break;
            case HELVETICA_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTCom-Cn.ttf");
                this.setTypeface(typeface);
                break;
            case GOTHAM_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.otf");
                this.setTypeface(typeface);
                break;
            case HELVETICA_ULTRA_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTCom-BlkCn.ttf");
                this.setTypeface(typeface);
                break;
            case GOTHAM_ROUND_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Bold.otf");
                this.setTypeface(typeface);
                break;
            case GOTHAM_ROUND_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Medium.otf");
                this.setTypeface(typeface);
                break;
        }
    }
}
