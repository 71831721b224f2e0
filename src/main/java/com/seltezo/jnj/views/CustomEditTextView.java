/*
 * Provides an edit field that, when inflated from XML, gets black text, the app's edit-text
 * background drawable and a font chosen from bundled assets by a custom attribute; setHintColor
 * switches the hint to the app's gray.
 */
package com.seltezo.jnj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.seltezo.jnj.AppConstants;
import com.draledor.cet.R;

public class CustomEditTextView extends EditText implements AppConstants {
	private Typeface typeface;

	/** Constructor for CustomEditTextView */
	public CustomEditTextView(Context context) {
		// Built in code, the field gets no forced color, background or custom font.
		super(context);

	}

	/** Constructor for CustomEditTextView */
	public CustomEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrValue(context, attrs);

	}

	/** Constructor for CustomEditTextView */
	public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttrValue(context, attrs);

	}

	private void parseAttrValue(Context context, AttributeSet attrs) {
		setTextColor(Color.BLACK);
		// setBackground exists only from API level 16 (Jelly Bean), so older devices fall back to
		// the deprecated setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_edittext_bg));
		} else {
			setBackground(getResources().getDrawable(R.drawable.ic_edittext_bg));
		}
		TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomViewSupport);
		// An absent attribute falls back to GOTHAM_BOOK. The array is recycled before the font is
		// applied, because the value has already been copied out.
		int fontStyleEnum = customAttrs.getInt(R.styleable.CustomViewSupport_typeface, GOTHAM_BOOK);
		customAttrs.recycle();
		setCustomFontStyle(context, fontStyleEnum);
	}

	private void setCustomFontStyle(Context context, int fontStyleEnum) {

		// Unknown values match no case, so the field keeps the font the platform set.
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

	public void setHintColor() {
		this.setHintTextColor(getResources().getColor(R.color.Gray));

	}
}
