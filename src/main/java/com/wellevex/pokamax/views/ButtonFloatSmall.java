/*
 * Sizes a smaller floating button: after the parent constructor it sets radius and icon size to 20
 * dp, reapplies the default ripple, minimum size and background, and centres the icon in a 20 dp
 * square.
 */
package com.wellevex.pokamax.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.utils.MaterialUtils;

/**
 * This class is the small version of the ButtonFloat
 * 
 */
public class ButtonFloatSmall extends ButtonFloat {

	public ButtonFloatSmall(Context context, AttributeSet attrs) {
		super(context, attrs);

		sizeRadius = 20;
		sizeIcon = 20;

		// Called after sizeRadius is set, so the minimum size uses 20 and gives a 40 dp diameter.
		setDefaultProperties();

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MaterialUtils.dpToPx(sizeIcon,
				getResources()), MaterialUtils.dpToPx(sizeIcon, getResources()));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		icon.setLayoutParams(lp);
	}

	@Override
	protected void setDefaultProperties() {
		this.rippleSpeed = MaterialUtils.dpToPx(2f, getResources());
		this.rippleSize = 10;

		this.setMinimumHeight(MaterialUtils.dpToPx(sizeRadius * 2,
				getResources()));
		this.setMinimumWidth(MaterialUtils.dpToPx(sizeRadius * 2,
				getResources()));
		this.setBackgroundResource(R.drawable.background_button_float);
	}
}
