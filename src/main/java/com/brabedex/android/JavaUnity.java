/*
 * Two static hooks report a rewarded-ad outcome: each notifies Helper of failure or completion,
 * then sends InitAbTest with an empty argument to a Unity object, only logging exceptions.
 */
package com.brabedex.android;

import com.unity3d.player.UnityPlayer;

public class JavaUnity {
    public static void RewardCallBackFail(){
        try {
            Helper.onAdFailed();
            UnityPlayer.UnitySendMessage("VoodooSauce", "InitAbTest", "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void RewardCallBackSeccess(){
        try {
            Helper.onCompleted();
            UnityPlayer.UnitySendMessage("VoodooSauce", "InitAbTest", "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
