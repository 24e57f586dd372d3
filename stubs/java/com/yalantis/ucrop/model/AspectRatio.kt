// Stands in for uCrop's aspect ratio option (com.yalantis:ucrop, see UCrop.kt): a titled x:y ratio.
package com.yalantis.ucrop.model

/**
 * A plain class here, while uCrop's AspectRatio is Parcelable.
 */
class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Float, val aspectRatioY: Float)
