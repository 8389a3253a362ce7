package com.garbetix.Helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Quiz helpers: the result of the last level (PlayActivity writes it before it finishes) and the
 * answer feedback by tone and vibration.
 */
public class Utils {

    public static int TotalQuestion = 0;
    public static int CoreectQuetion = 0;
    public static int WrongQuation = 0;
    public static int level_coin = 0;
    public static int level_score = 0;

    private static ToneGenerator toneGenerator;

    public static void setrightAnssound(Context context) {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    public static void setwronAnssound(Context context) {
        playTone(ToneGenerator.TONE_PROP_NACK);
    }

    private static void playTone(int tone) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(tone, 200);
    }

    public static void vibrate(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(duration);
        }
    }
}
