/*
 * Bridge helpers: SendToUnity delivers one string to the game's receiver, ForData and ForDataValue
 * escape text for the single-quoted message format, and JsonToMap flattens a JSON object into
 * string pairs.
 */
package com.c4.cszzsdk;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Utility {

    /** Sends to the same receiver as MainActivity.sendToUnity. */
    public static void SendToUnity(String message) {
        UnityPlayer.UnitySendMessage("GameManager", "ReceiveNotifyFromSDK", message);
    }

    /** Text for the single-quoted data field of such a message, e.g. it's becomes it\'s. */
    public static String ForData(String text) {
        // Backslashes are doubled first so the added quote escapes aren't doubled again;
        // String.valueOf turns null into the text null.
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Text for a double-quoted value of the JSON in the data field: escaped for that JSON, then
     * for the field.
     */
    public static String ForDataValue(String text) {
        // Trace: the text "a" with its quotes becomes \"a\" for the JSON, then \\"a\\" for the
        // field.
        return ForData(String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\""));
    }

    /** Each key of a JSON object with its value as a string; a malformed object throws. */
    public static HashMap<String, String> JsonToMap(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A HashMap keeps no key order, so callers can't rely on the order of the JSON.
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }
}
