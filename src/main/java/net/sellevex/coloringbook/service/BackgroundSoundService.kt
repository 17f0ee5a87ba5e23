/*
 * Started service that plays one of two raw music tracks in a loop. onCreate prepares the player,
 * each onStartCommand starts or resumes playback, and onDestroy stops and releases it.
 */
package net.sellevex.coloringbook.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import net.sellevex.coloringbook.R

class BackgroundSoundService : Service() {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Returning null means the service cannot be bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The range 0..3 is inclusive. Only 1 picks bg_music_1, while 0, 2 and 3 pick bg_music_2,
        // so the second track comes up three times in four.
        when((0..3).random()){
            1->{
                mediaPlayer = MediaPlayer.create(this, R.raw.bg_music_1)
            }
            2->{
                mediaPlayer = MediaPlayer.create(this, R.raw.bg_music_2)
            }
            else->{
                mediaPlayer = MediaPlayer.create(this, R.raw.bg_music_2)
            }
        }

        // MediaPlayer.create returns null when preparation fails, hence the safe calls.
        mediaPlayer?.isLooping = true
        mediaPlayer?.setVolume(100.0f, 100.0f)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mediaPlayer?.start()
        return super.onStartCommand(intent, flags, startId)
    }

}
