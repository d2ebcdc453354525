/*
 * Button that counts down once a second from TIMER_COUNT after startTimer, showing the seconds
 * left, then shows a resend label and re-enables itself. A java.util.Timer runs each tick on its
 * own thread and changes the shared time field there, while each view change is posted back to the
 * view's thread. The listener gets onTimerStart synchronously and onTimerFinish from the posted
 * finish step.
 */
package com.renvovan.wood_android.customview.timerbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends Button {
    /**
     * With zero delay the first tick runs at once and shows 44s; the finish step runs on the tick
     * about 45 seconds after start.
     */
    public static final int TIMER_COUNT = 45;
    private TimerButtonListener listener;

    public TimerButton(Context context) {
        super(context);
        this.setText("获取验证码");
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButtonListener getListener() {
        return listener;
    }

    public void setListener(TimerButtonListener listener) {
        this.listener = listener;
    }

    private int time = TIMER_COUNT;

    public void startTimer() {
        // Enabled state is the guard: the button stays disabled until the finish step, so calls
        // made while it is disabled do nothing.
        if (this.isEnabled()) {
            if (listener != null) {
                listener.onTimerStart();
            }

            this.setEnabled(false);
            // A new Timer per countdown; it is cancelled, and its thread ends, when the count
            // reaches zero.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (time >= 1) {
                        time--;
                        TimerButton.this.post(new Runnable() {
                            @Override
                            public void run() {
                                TimerButton.this.setText(time + "s");
                            }
                        });
                    } else {
                        timer.cancel();
                        TimerButton.this.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onTimerFinish();
                                }
                                TimerButton.this.setText("重新发送");
                                TimerButton.this.setEnabled(true);
                            }
                        });
                        // Reset here, on the timer thread, so the next startTimer begins from the
                        // full count.
                        time = TIMER_COUNT;
                    }
                }
            };
            timer.schedule(task, 0, 1000);


        }
    }
}
