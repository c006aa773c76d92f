/*
 * Test helper around Robolectric: start runs MainActivity through create, start and resume and
 * then drains the main looper, and messages reads what was sent to the game back from the log
 * entries under UnityPlayer.TAG, dropping the receiver prefix each one starts with.
 */
package com.c4.cszzsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as Android does, and reads what the game received and what was logged. */
final class Game {
    private static final String RECEIVER = "GameManager.ReceiveNotifyFromSDK: ";

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every message sent to GameManager, oldest first. */
    static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg.substring(RECEIVER.length()));
        }
        return messages;
    }

    static String last() {
        List<String> messages = messages();
        // Null when nothing was sent.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Substring match over every entry so far, so a line from an earlier step of the same
            // test also counts.
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
