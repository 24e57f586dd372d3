/*
 * Contract for any model that exposes a font identifier; ScalableTextConfig implements it.
 */
package app.model;

import com.wellevex.pokamax.data.FontId;

public interface FontHolder {
    FontId getFontId();
}
