// Stand-in for the colour picker library (com.flask.colorpicker), which no registry serves.
package com.flask.colorpicker

interface OnColorChangedListener {
    fun onColorChanged(selectedColor: Int)
}
