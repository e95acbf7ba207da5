/*
 * Shows the intro screen and holds the user there until Firebase returns a device token. On
 * Android O and later it first creates a low-importance notification channel. It then starts a
 * retry loop: one Handler runs rIntro 1.5 seconds later. Each check either posts rIntro again
 * (empty token or failure) or saves the token under "fcm_token" in the "info" preferences and
 * opens Activity_Main.
 */
package net.fenvolio.landmarke.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import net.fenvolio.landmarke.R;

/**
 * FCM 토큰을 받을 때까지 기다렸다가 메인 화면으로 이동함
 */

public class Activity_Intro extends AppCompatActivity {

    private final String TAG = Activity_Intro.class.getSimpleName();
    public Activity activity;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Handler hIntro;
    /**
     * Each retry posts this same instance, so onDestroy can cancel whichever check is pending with
     * one removeCallbacks call.
     */
    private Runnable rIntro = new Runnable() {
        @Override
        public void run() {
            checkFcmId();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        setUI();
        // setInit must run before anything uses hIntro, because it creates the Handler and posts
        // the first check.
        setInit();
        setEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a check that is still queued, so a destroyed intro does not start another token
        // request.
        hIntro.removeCallbacks(rIntro);
    }

    private void setInit() {
        activity = this;

        // get SharedPreferences
        prefs = getSharedPreferences("info", MODE_PRIVATE);
        editor = prefs.edit();

        // init datas
        hIntro = new Handler();
        // Create channel to show notifications.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId  = "default_notification_channel_id";
            String channelName = "default_push";
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // The first check runs 1500 ms after creation. Every retry below uses the same delay.
        hIntro.postDelayed(rIntro, 1500);
    }

    private void checkFcmId() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        try{Log.d("deviceToken", newToken);}catch (NullPointerException e){}
                        // A null or empty token means another check in 1500 ms. The loop runs
                        // until a token arrives.
                        if(newToken == null || "".equals(newToken)){
                            // 아직 토큰값이 정해지지 않은 상태라면...
                            hIntro.postDelayed(rIntro, 1500);
                        }
                        else {
                            prefs = getSharedPreferences("info", MODE_PRIVATE);
                            editor = prefs.edit();
                            editor.putString("fcm_token", newToken); // token 저장
                            // commit writes synchronously, so the token is stored before
                            // Activity_Main starts.
                            editor.commit();
                            moveToMain();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed request does not move on. It schedules another attempt, so the
                        // user stays on the intro screen.
                        hIntro.postDelayed(rIntro, 1500);
                    }
                });
    }

    private void setUI() {
    }

    private void setEvent() {
    }

    private void moveToMain(){
        Intent intent = new Intent(activity, Activity_Main.class);
        startActivity(intent);
        // Finishing removes the intro from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
