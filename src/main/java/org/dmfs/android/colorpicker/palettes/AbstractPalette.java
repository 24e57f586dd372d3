package org.dmfs.android.colorpicker.palettes;

import android.os.Parcelable;

/**
 * 
 * A color palette that can be used to select a color. 
 * <p> 
 * A palette serves two purposes: it defines the color choices the users can select from as well as the layout of those choices. 
 * 
 */
public abstract class AbstractPalette implements Parcelable
{

	/**
	 * Get the number of colors of this palette.
	 */
	public abstract int getNumberOfColors();


	/**
	 * Get the number of columns this palette uses to display its colors.
	 */
	public abstract int getNumberOfColumns();


	/**
	 * Get the color of this palette with the given index.
	 * 
	 * @param which
	 *            The color's index.
	 */
	public abstract int getColor(int which);


	/**
	 * Get the name of the color with the given index.
	 * 
	 * @param which
	 *            The color's index.
	 */
	public abstract String getColorName(int which);


	/**
	 * Get a human readable name for this palette.
	 */
	public abstract String getName();


	/**
	 * A string to uniquely identify this palette for persistence.
	 */
	public abstract String getId();
	
}
