/*
 * Static entry points for login, social, ads, payments, config, tracking and lifecycle calls; most
 * have empty bodies or return constants such as false, "" or "{}". Only five have an effect.
 * onCreate and sendMessage pass strings to the Unity object SelsaTecListener. showFullAd posts a
 * ShowAdmobBigEvent on the default EventBus. trackEvent and alert write to the error log.
 */
package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.unity3d.player.ShowAdmobBigEvent;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class Unity {
    static WeakReference<Activity> activityRef;
    static Handler handler;

    /**
     * The activity argument is not used; the two messages are sent at once with empty JSON bodies.
     */
    static public void onCreate(Activity activity) {

        sendMessage("onReceiveNotificationData", "{}");
        sendMessage("OnReceiveServerExtra", "{}");
    }


    public static boolean isLogin(){

        return false;
    }

    public static void login(){

    }

    public static void logout(){

    }

    public static String me(){

        return "";
    }
    public static boolean hasApp(String packageName){

        return false;
    }
    public static void getApp(String packageName){

    }

    public static void launchApp(String packageName){

    }

    public static void invite(){

    }

    public static void share(){

    }

    public static void challenge(String friendId, String message){

    }

    public static String friends(){
        return "";
    }

    public static void moreGame(){

    }

    public static void like(){

    }
    public static void rate(){

    }

    public static void query(int type){

    }
    public static void pay(int price){

    }



    public static void showRewardAd(int direct){

    }

    public static boolean hasRewardAd(){

        return false;
    }

    public static void cacheUrl(int type,String url){

    }
    public static String cacheUrl(String url){
        return "";

    }
    public static void showNative(String point,int pos){

    }

    public static boolean hasNative(String point){

        return false;
    }
    public static void hideNative(String point){

    }
    public static void showBanner(int direct){

    }
    public static void closeBanner(){

    }

    /**
     * The point argument is ignored. The posted event always has isRelay false, so subscribers on
     * EventBus.getDefault() cannot tell which point asked for the ad.
     */
    public static void showFullAd(String point){
        EventBus.getDefault().post(new ShowAdmobBigEvent(false));
    }

    /**
     * Both overloads ignore their arguments and return an empty JSON object, so callers always
     * parse an empty config.
     */
    public static String getConfig(String contents,int id){
        return "{}";
    }

    public static String getConfig(int id){
        return "{}";
    }

    public static String getExtraData(){
        return "{}";
    }

    /**
     * Joins the four values with "--" and logs them at error level under tag "Uunity". For
     * example, "ui", "tap", "play", 3 gives "ui--tap--play--3".
     */
    public static void trackEvent(String category,String action,String label,int value){
        Log.e("Uunity",category+"--"+action+"--"+label+"--"+value);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data){
    }
    /**
     * Runs on the calling thread. UnityAndroidBridge instead wraps the same call in runOnUiThread.
     */
    public static void sendMessage(String method,String message){
        // The receiving Unity object must be named exactly SelsaTecListener, or the message is
        // dropped.
        UnityPlayer.UnitySendMessage("SelsaTecListener",method,message);
    }
    public static void onPause(){

    }
    public static void onResume(){

    }
    public static void onStop(){

    }
    public static void onStart(){

    }
    public static void onDestroy(){

    }

    public static void onQuit(){


    }

    /**
     * Logs at error level whatever the message content is.
     */
    public static void alert(String tag,String message){
        Log.e(tag,message);
    }

}
