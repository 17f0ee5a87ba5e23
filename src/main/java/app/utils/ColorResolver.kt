/*
 * Turns the color type stored in a ColorInfo into a color int looked up from the app's color
 * resources. The chain compares the stored int against each ColorType value in turn, and the first
 * match wins. PICKER and any unknown value match no branch and fall through to 0.
 */
package app.utils

import app.enums.ColorType
import app.model.ColorInfo
import base.common.AppGlobals
import net.sellevex.coloringbook.R

object ColorResolver {
    /**
     * Example: colorType 11 matches AQUAMARINE and returns
     * AppGlobals.getColor(R.color.aquamarine). colorType 0 (PICKER) matches nothing, so the caller
     * gets 0.
     */
    fun colorResourceOf(colorInfo: ColorInfo): Int {
        var color:Int = 0
        // These branches have to stay in step with ColorType and with the matching chain in
        // SoundPlayer. A new ColorType value without a branch here resolves to 0.
        if( colorInfo.colorType == ColorType.BLUE.type){
            color = AppGlobals.getColor(R.color.blue)
        }else if( colorInfo.colorType == ColorType.RED.type ){
            color = AppGlobals.getColor(R.color.red)
        }else if( colorInfo.colorType == ColorType.GREEN.type ){
            color = AppGlobals.getColor(R.color.green)
        }else if( colorInfo.colorType == ColorType.PINK.type ){
            color = AppGlobals.getColor(R.color.pink)
        }else if( colorInfo.colorType == ColorType.YELLOW.type ){
            color = AppGlobals.getColor(R.color.yellow)
        }else if( colorInfo.colorType == ColorType.BROWN.type ){
            color = AppGlobals.getColor(R.color.brown)
        }else if( colorInfo.colorType == ColorType.PURPLE.type ){
            color = AppGlobals.getColor(R.color.purple)
        }else if( colorInfo.colorType == ColorType.WHITE.type ){
            color = AppGlobals.getColor(R.color.white)
        }else if( colorInfo.colorType == ColorType.BLACK.type ){
            color = AppGlobals.getColor(R.color.black)
        }else if( colorInfo.colorType == ColorType.BEIGE.type ){
            color = AppGlobals.getColor(R.color.beige)
        }else if( colorInfo.colorType == ColorType.AQUAMARINE.type ){
            color = AppGlobals.getColor(R.color.aquamarine)
        }else if( colorInfo.colorType == ColorType.LIGHT_GREEN.type ){
            color = AppGlobals.getColor(R.color.light_green)
        }else if( colorInfo.colorType == ColorType.COPPER.type ){
            color = AppGlobals.getColor(R.color.copper)
        }else if( colorInfo.colorType == ColorType.CRIMSON.type ){
            color = AppGlobals.getColor(R.color.crimson)
        }else if( colorInfo.colorType == ColorType.GOLD.type ){
            color = AppGlobals.getColor(R.color.gold)
        }else if( colorInfo.colorType == ColorType.GREY.type ){
            color = AppGlobals.getColor(R.color.grey)
        }else if( colorInfo.colorType == ColorType.LIGHT_BLUE.type ){
            color = AppGlobals.getColor(R.color.light_blue)
        }else if( colorInfo.colorType == ColorType.MAGENDA.type ){
            color = AppGlobals.getColor(R.color.magenda)
        }else if( colorInfo.colorType == ColorType.ORANGE.type ){
            color = AppGlobals.getColor(R.color.orange)
        }else if( colorInfo.colorType == ColorType.VIOLET.type ){
            // VIOLET (20) is the highest ColorType value, so this is the last branch; any type
            // above 20 reaches the return with 0.
            color = AppGlobals.getColor(R.color.violet)
        }
        return color
    }
}
