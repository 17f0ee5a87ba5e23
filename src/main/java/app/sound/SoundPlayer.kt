/*
 * Plays a short voice clip for a chosen tool or palette color through one lazily created shared
 * instance. Each method returns at once when the sound setting is off. Otherwise it maps its input
 * to a raw resource id, falling back to a default clip, and starts a new MediaPlayer on the
 * application context. Players are never reused; each one releases itself when its clip completes.
 */
package app.sound

import android.media.MediaPlayer
import app.enums.ColorType
import app.enums.ToolType
import app.model.ColorInfo
import base.common.AppGlobals
import app.main.base.util.AppPreferences.AppInfoProvider
import net.sellevex.coloringbook.R

/**
 * The private constructor means instances come only from the companion's instance property.
 */
class SoundPlayer private constructor() {
    /**
     * The JVM initializes this holder object on first use, and that step builds the single
     * instance.
     */
    private object SingletonHolder {
        val instance = SoundPlayer()
    }

    /**
     * Picks the clip for the tool, then plays it. Overlapping calls each get their own player, so
     * their clips can sound at the same time.
     */
    fun playToolSound(toolType: ToolType) {

        // The setting is checked on each call, so a change applies to the next sound.
        if(!AppInfoProvider.isSoundEnabled()){
            return
        }
        // This default covers the tools with no clip of their own: STICK, REDO and the four pen
        // sizes.
        var soundId  : Int = R.raw.colortouch_default
        when(toolType){
            ToolType.BUCKET -> soundId  = R.raw.tool_bucket
            ToolType.SAVE -> soundId  = R.raw.tool_camera
            ToolType.SHARE -> soundId  = R.raw.share_your_art
            ToolType.DONE -> soundId  = R.raw.tool_thats_pretty
            ToolType.PENCIL -> soundId  = R.raw.tool_pencil
            ToolType.ERASER -> soundId  = R.raw.tool_eraser
            ToolType.ZOOM -> soundId  = R.raw.tool_zoom
            ToolType.DELETE -> soundId  = R.raw.tool_trash_bin
            ToolType.UNDO -> soundId  = R.raw.tool_undo
            else-> soundId = R.raw.colortouch_default
        }

        // MediaPlayer.create returns null when the clip cannot be prepared; the safe call then
        // skips playback. The player is released when the clip ends.
        val mediaPlayer = MediaPlayer.create(AppGlobals.application, soundId)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }
    fun playColorSound(colorInfo: ColorInfo) {

        if(!AppInfoProvider.isSoundEnabled()){
            return
        }
        // Matching uses the int stored in ColorInfo, so PICKER (0) and any unknown value keep the
        // default clip. For example, colorType 18 (MAGENDA) selects the magenta clip.
        var soundId  : Int = R.raw.colortouch_default
        if( colorInfo.colorType == ColorType.BLUE.type){
            soundId  = R.raw.blue
        }else if( colorInfo.colorType == ColorType.RED.type ){
            soundId  = R.raw.red
        }else if( colorInfo.colorType == ColorType.GREEN.type ){
            soundId  = R.raw.green
        }else if( colorInfo.colorType == ColorType.PINK.type ){
            soundId  = R.raw.pink
        }else if( colorInfo.colorType == ColorType.YELLOW.type ){
            soundId  = R.raw.yellow
        }else if( colorInfo.colorType == ColorType.BROWN.type ){
            soundId  = R.raw.brown
        }else if( colorInfo.colorType == ColorType.PURPLE.type ){
            soundId  = R.raw.purple
        }else if( colorInfo.colorType == ColorType.WHITE.type ){
            soundId  = R.raw.white
        }else if( colorInfo.colorType == ColorType.BLACK.type ){
            soundId  = R.raw.black
        }else if( colorInfo.colorType == ColorType.BEIGE.type ){
            soundId  = R.raw.beige
        }else if( colorInfo.colorType == ColorType.AQUAMARINE.type ){
            soundId  = R.raw.aquamarine
        }else if( colorInfo.colorType == ColorType.LIGHT_GREEN.type ){
            soundId  = R.raw.bright_green
        }else if( colorInfo.colorType == ColorType.COPPER.type ){
            soundId  = R.raw.copper
        }else if( colorInfo.colorType == ColorType.CRIMSON.type ){
            soundId  = R.raw.crimpson
        }else if( colorInfo.colorType == ColorType.GOLD.type ){
            soundId  = R.raw.gold
        }else if( colorInfo.colorType == ColorType.GREY.type ){
            soundId  = R.raw.grey
        }else if( colorInfo.colorType == ColorType.LIGHT_BLUE.type ){
            soundId  = R.raw.light_blue
        }else if( colorInfo.colorType == ColorType.MAGENDA.type ){
            soundId  = R.raw.magenta
        }else if( colorInfo.colorType == ColorType.ORANGE.type ){
            soundId  = R.raw.orange
        }else if( colorInfo.colorType == ColorType.VIOLET.type ){
            soundId  = R.raw.violet
        }
        // Same null-tolerant playback as playToolSound, with a fresh player on every call that is
        // released when the clip ends.
        val mediaPlayer = MediaPlayer.create(AppGlobals.application, soundId)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }

    companion object {
        /**
         * The lazy delegate waits until first access to touch the holder, and by default runs that
         * step under a lock; after that, every caller gets the same object.
         */
        val instance: SoundPlayer by lazy { SingletonHolder.instance }
    }




}
