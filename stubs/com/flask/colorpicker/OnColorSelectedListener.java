/* Stand-in for the colour-picker library (not served by the registries): only the members the app calls. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
