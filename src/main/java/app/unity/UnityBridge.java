/*
 * Forwards native calls into Unity by sending a message to a named GameObject and method through
 * UnityPlayer, logging each call first; the shared instance is created eagerly.
 */
package app.unity;

import com.unity3d.player.UnityPlayer;

import core.logging.AppLogger;

/**
 * Unity Bridge utility.
 */
public class UnityBridge {

    public static final UnityBridge instance = new UnityBridge();

    public static UnityBridge getInstance() {
        return instance;
    }

    public void showRewardVideoAd(String callbackData) {
        // Passes callbackData through unchanged as the message payload.
        sendMessage("EvlaZaSystem", "NativeShowRewardVideoAd", callbackData);
    }

    public final void sendMessage(String objectName, String method, String data) {
        AppLogger.debug("native call unity,game object name is %s,method is %s,data is %s", objectName, method, data);
        UnityPlayer.UnitySendMessage(objectName, method, data);
    }

}
