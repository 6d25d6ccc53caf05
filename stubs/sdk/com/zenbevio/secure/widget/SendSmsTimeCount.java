// Stand-in for the payment SDK's SMS resend countdown (com.zenbevio.secure.widget.SendSmsTimeCount):
// one 60-second countdown per key (an android.os.CountDownTimer), shared by the dialogs that use the
// same key; each second and at the end it tells its OnTimeTick listener.
package com.zenbevio.secure.widget;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class SendSmsTimeCount {

    public interface OnTimeTick {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static final long MILLIS = 60000;
    private static final long INTERVAL = 1000;
    private static final Map<Integer, SendSmsTimeCount> counts = new HashMap<Integer, SendSmsTimeCount>();

    private final CountDownTimer timer;
    private OnTimeTick listener;
    private boolean finish = true;

    private SendSmsTimeCount() {
        timer = new CountDownTimer(MILLIS, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                finish = true;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public static synchronized SendSmsTimeCount getTimeCount(int key) {
        SendSmsTimeCount count = counts.get(key);
        if (count == null) {
            count = new SendSmsTimeCount();
            counts.put(key, count);
        }
        return count;
    }

    public void setTimeTickListener(OnTimeTick listener) {
        this.listener = listener;
    }

    public void start() {
        finish = false;
        timer.start();
    }

    /** Ends the countdown now. */
    public void finish() {
        timer.cancel();
        finish = true;
        if (listener != null) {
            listener.onFinish();
        }
    }

    public boolean isFinish() {
        return finish;
    }
}
