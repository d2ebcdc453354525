/*
 * Callbacks a TimerButton fires when its countdown starts and when it finishes.
 */
package com.renvovan.wood_android.customview.timerbutton;

public interface TimerButtonListener {
    void onTimerStart();

    void onTimerFinish();
}
