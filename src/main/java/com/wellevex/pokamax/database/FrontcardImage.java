/*
 * Holds one image placed on a front card: its offset, size, file paths, upload flag and four
 * border widths. Most members are plain getters and setters; the helpers derive values from width
 * and height. The natural and aspect methods orient the size as landscape or portrait by swapping
 * the two sides as needed. hasImage, hasBorder and isSquare answer simple questions, and those
 * that use width, height or the borders need them non-null, since unboxing a null Integer throws
 * NullPointerException.
 */
package com.wellevex.pokamax.database;

public class FrontcardImage {
	// two modes for image
	public static int MODE_QUER = 0;
	/**
	 * getAspectWidth and getAspectHeight test only for MODE_QUER, so any other value, not just
	 * MODE_HOCH, gets portrait orientation.
	 */
	public static int MODE_HOCH = 1;
	private Long id;
	private Integer externalId;
	private Integer position;
	private Integer startX;
	private Integer startY;
	private Integer width;
	private Integer height;
	private String imagePath;
	private String imageBitmapPath;
	private Boolean needUpload;
	private Integer borderLeft;
	private Integer borderTop;
	private Integer borderRight;
	private Integer borderBottom;
	
	private Long frontcardId;

	
	public FrontcardImage() {
		
	}
	
	
	
	public FrontcardImage(Long id) {
		this.id = id;
	}

	public FrontcardImage(Long id, Integer externalId, Integer position,
			Integer startX, Integer startY, Integer width, Integer height,
			String imagePath, String imageBitmapPath, Boolean needUpload,
			Integer borderLeft, Integer borderTop, Integer borderRight,
			Integer borderBottom, Long frontcardId) {
		this.id = id;
		this.externalId = externalId;
		this.position = position;
		this.startX = startX;
		this.startY = startY;
		this.width = width;
		this.height = height;
		this.imagePath = imagePath;
		this.imageBitmapPath = imageBitmapPath;
		this.needUpload = needUpload;
		this.borderLeft = borderLeft;
		this.borderTop = borderTop;
		this.borderRight = borderRight;
		this.borderBottom = borderBottom;
		this.frontcardId = frontcardId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getExternalId() {
		return externalId;
	}

	public void setExternalId(Integer externalId) {
		this.externalId = externalId;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getStartX() {
		return startX;
	}

	public void setStartX(Integer startX) {
		this.startX = startX;
	}

	public Integer getStartY() {
		return startY;
	}

	public void setStartY(Integer startY) {
		this.startY = startY;
	}

	public Integer getWidth() {
		return width;
	}
	
	public Integer getNaturalWidth(){
		// Returns the longer side, so a 300 by 500 image gives 500 here and 300 from
		// getNaturalHeight.
		if(this.width < this.height){
			return this.height;
		}else{
			return width;
		}
		
	}
	
	public Integer getNaturalHeight(){
		if(this.width < this.height){
			return this.width;
		}else{
			return height;
		}
		
	}
	
	public Integer getAspectWidth(int mode){
		// In MODE_QUER width is the longer side; otherwise it is the shorter. For 300 by 500,
		// MODE_QUER gives width 500 and height 300, and MODE_HOCH gives width 300 and height 500.
		if(mode == FrontcardImage.MODE_QUER){
			if(this.width < this.height){
				return this.height;
			}else{
				return width;
			}
		}else{
			// When width equals height both modes return the stored value unchanged.
			if(this.width > this.height){
				return this.height;
			}else{
				return width;
			}
		}
	}
	
	public Integer getAspectHeight(int mode){
		if(mode == FrontcardImage.MODE_QUER){
			if(this.width < this.height){
				return this.width;
			}else{
				return height;
			}
		}else{
			if(this.width > this.height){
				return this.width;
			}else{
				return height;
			}
		}
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	

	public void setHeight(Integer height) {
		this.height = height;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageBitmapPath() {
		// Returns an empty string instead of null so that callers such as hasImage can call length
		// safely.
		if(imageBitmapPath == null){
			return "";
		}else{
			return imageBitmapPath;
		}
		
	}

	public void setImageBitmapPath(String imageBitmapPath) {
		this.imageBitmapPath = imageBitmapPath;
	}
	
	public Boolean hasImage(){
		// A path needs at least two characters to count as an image, so both a null path and a
		// one-character path report no image.
		if(getImageBitmapPath().length() > 1 ){
			return true;
		}else{
			return false;
		}
	}

	public Boolean getNeedUpload() {
		return needUpload;
	}

	public void setNeedUpload(Boolean needUpload) {
		this.needUpload = needUpload;
	}
	
	public Boolean hasBorder(){
		// True when any side is above zero; zero and negative widths count as no border, and a
		// null side throws while unboxing.
		if(  getBorderBottom() > 0 || getBorderLeft() > 0 || getBorderRight() > 0 || getBorderTop() > 0){
			return true;
		}else{
			return false;
		}
	}

	public Integer getBorderLeft() {
		return borderLeft;
	}

	public void setBorderLeft(Integer borderLeft) {
		this.borderLeft = borderLeft;
	}

	public Integer getBorderTop() {
		return borderTop;
	}

	public void setBorderTop(Integer borderTop) {
		this.borderTop = borderTop;
	}

	public Integer getBorderRight() {
		return borderRight;
	}

	public void setBorderRight(Integer borderRight) {
		this.borderRight = borderRight;
	}

	public Integer getBorderBottom() {
		return borderBottom;
	}

	public void setBorderBottom(Integer borderBottom) {
		this.borderBottom = borderBottom;
	}

	public Long getFrontcardId() {
		return frontcardId;
	}

	public void setFrontcardId(Long frontcardId) {
		this.frontcardId = frontcardId;
	}
	
	public Boolean isSquare(){
		// Comparing with <= and >= unboxes both values, so equal sizes compare equal even when
		// held in two different Integer objects, where == would compare references.
		if(getWidth() <= getHeight() && getWidth() >= getHeight()){
			return true;
		}else{
			return false;
		}
	}
	
	

}
