/*
 * Waits until a motion or magnetic sensor reports high accuracy, then records calibration as done.
 * onCreate opens the "calib" preferences and registers this activity for accelerometer, magnetic
 * field and linear acceleration updates. A high-accuracy report schedules a task eight seconds
 * later. That task sets the static flag, stores "cal" as true and closes the activity. Sensor
 * readings themselves are ignored.
 */
package com.sdk.nearmotion.android_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CalibrationActivity extends AppCompatActivity implements SensorEventListener {
    private TextView tv;
    private SensorManager sensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private Sensor mLinearAccelertion;
    /**
     * Static and package-visible, so it is shared across instances; this class only ever sets it
     * to true.
     */
    static boolean high;
    SharedPreferences mypref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE.
        mypref=getSharedPreferences("calib",0);
        setupSensors();
    }

    private void setupSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mLinearAccelertion = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(this, mAccelerometer ,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, mMagnetometer ,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, mLinearAccelertion ,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Lower accuracy levels are ignored. Each high-accuracy report posts its own delayed task,
        // so the block below can run more than once.
        if(accuracy==SensorManager.SENSOR_STATUS_ACCURACY_HIGH){

            // No handler was given at registration, so these callbacks arrive on the main thread;
            // this Handler binds to that looper, so the task can touch the view.
            new Handler().postDelayed(new Runnable() {

                public void run() {


                    high=true;
                    // no view is inflated here, so the label may be missing
                    if (tv != null) {
                        tv.setTextColor(Color.parseColor("#006400"));
                        tv.setText("High");
                    }
                    // commit writes synchronously, so the flag is saved before finish runs.
                    mypref.edit().putBoolean("cal", true).commit();
                    high=true;
                    CalibrationActivity.this.finish();

                }
            }, 8 * 1000);
        }

    }

    /**
     * Readings are unused; the registrations serve only to receive accuracy changes.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }



}
