/*
 * Draws a darkened bitmap drawable warped to fill the view. Each draw maps the bitmap corners onto
 * the view corners, insets the bottom edge by 15 dp, sets that as the image matrix and lets
 * ImageView draw. Nothing is drawn without a drawable or before the view has a size.
 */
package com.wellevex.pokamax.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellevex.pokamax.utils.Utils;

public class TrapezoidImageView extends ImageView {
	private Utils utils;

	public TrapezoidImageView(Context context) {
		super(context);
		utils = new Utils(context);
	}
	
	public TrapezoidImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		utils = new Utils(context);
	}
	
	public TrapezoidImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		utils = new Utils(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		Drawable drawable = getDrawable();
		if(drawable == null)return;
		if(getWidth() == 0 || getHeight() == 0)return;
		
		drawable.setColorFilter(Color.parseColor("#30000000"), PorterDuff.Mode.DARKEN);
		// The drawable must be a BitmapDrawable or this cast fails.
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

		Matrix matrix = getImageMatrix();

		float viewHeight = getHeight(), viewWidth = getWidth();
		float bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
		
		float[] src = {0,0, 0,bitmapHeight, bitmapWidth,bitmapHeight, bitmapWidth,0}; // image corners
		float shear = (int)utils.dpToPx(15);
		// For a 300×100 view and a 30 px inset, the bitmap corners land at (270,100), (300,0),
		// (0,0) and (30,100): the image turns 180° and its lower edge narrows to 240 px.
		float[] dst = {viewWidth - shear,viewHeight, viewWidth,0, 0,0, 0 + shear,viewHeight};  // shear coordinates
		
		matrix.setPolyToPoly(src, 0, dst, 0, 4);

		setImageMatrix(matrix);
		super.onDraw(canvas);
	}
}
