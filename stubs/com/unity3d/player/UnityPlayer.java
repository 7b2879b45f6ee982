package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player (the engine is not rebuilt here): a message sent to the game is
 * logged and kept, in the form "object.method(message)", for the host to read.
 */
public class UnityPlayer {

	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		String line = gameObject + "." + methodName + "(" + message + ")";
		// Kept and logged only, whereas Unity calls the method on that game object.
		messages.add(line);
		Log.i("Unity", line);
	}
}
