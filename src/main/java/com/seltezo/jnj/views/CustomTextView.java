/*
 * Provides a text view whose font comes from a custom layout attribute and bundled assets, with
 * run-time setters for text color, hint color, font and size. Only the attribute constructors
 * apply the attribute font. Unlike the button and edit field, this view forces no text color, so
 * the layout's or theme's color stays.
 */
package com.seltezo.jnj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltezo.jnj.AppConstants;
import com.draledor.cet.R;

public class CustomTextView extends TextView implements AppConstants {
	/**
	 * Holds the typeface last applied from the layout attribute.
	 */
	private Typeface typeface;

	/** Constructor for CustomTextView */
	public CustomTextView(Context context) {
		// Instances built in code skip parseAttrValue and keep the platform font.
		super(context);

	}

	/** Constructor for CustomTextView */
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrValue(context, attrs);

	}



	/** Constructor for CustomTextView */
	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttrValue(context, attrs);

	}

	/**
	 * The no-argument setTextColor applies the app's Gray resource, while setTitleTextColor
	 * applies Blue.
	 */
	public void setTextColor() {
		this.setTextColor(getResources().getColor(R.color.Gray));
	}

	public void setTitleTextColor() {
		this.setTextColor(getResources().getColor(R.color.Blue));
	}

	/**
	 * Each font setter loads the asset again on every call and does not touch the typeface field.
	 */
	public void setTextFontBookType(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.otf");
		this.setTypeface(typeFace);

	}

	public void setFontBoldType(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.otf");
		this.setTypeface(typeFace);
	}

	public void setTextFontRoundedBoldType(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Bold.otf");
		this.setTypeface(typeFace);

	}

	public void setTextFontLightType(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.otf");
		this.setTypeface(typeFace);

	}

	public void setTextFontMediumType(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.otf");
		this.setTypeface(typeFace);

	}

	public void setTextFontRndMedium(Context context) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Medium.otf");
		this.setTypeface(typeFace);

	}


	public void setHintColorBlack() {
		this.setHintTextColor(getResources().getColor(android.R.color.black));
	}

	public void setTextColorBlack() {
		this.setTextColor(getResources().getColor(android.R.color.black));
	}
	public void setTextColorWhite() {
		this.setTextColor(getResources().getColor(android.R.color.white));
	}

	/**
	 * ThickGray maps to the DarkGray resource and LightGray to LightGrey.
	 */
	public void setTextColorThickGray(){
		this.setTextColor(getResources().getColor(R.color.DarkGray));
	}

	public void setTextColorLightGray(){
		this.setTextColor(getResources().getColor(R.color.LightGrey));
	}


	/**
	 * Casting to float calls the inherited overload, which reads the value as scaled pixels, e.g.
	 * 14 becomes 14sp; without the cast this method would call itself forever.
	 */
	public void setTextSize(int textSize) {
		this.setTextSize((float) textSize);
	}

	private void parseAttrValue(Context context, AttributeSet attrs) {
		// Reads the font choice and defaults to GOTHAM_BOOK when it is unset. The array is
		// recycled before the font is applied, since it must not be read after recycling.
		TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomViewSupport);
		int fontStyleEnum = customAttrs.getInt(R.styleable.CustomViewSupport_typeface, GOTHAM_BOOK);
		customAttrs.recycle();
		setCustomFontStyle(context, fontStyleEnum);

	}

	/**
	 * Maps the attribute value to an asset path and stores the loaded typeface in the field; a
	 * value outside the listed cases changes nothing.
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
