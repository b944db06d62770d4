/*
 * Initialises the speech SDK with the parameter string "appid=" followed by appId, e.g.
 * "appid=abc".
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;

public class VoiceUtils {

    public static void init(Context context, String appId) {
        SpeechUtility.createUtility(context, "appid=" + appId);
    }
}
