package com.garbetix.Helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Counts down in a TextView, one number a second from the start count to 1, playing the animation
 * on each number, and then tells the listener that the count has ended.
 */
public class CountDownAnimation {

    private final TextView mTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Animation mAnimation;
    private int mStartCount;
    private int mCurrentCount;
    private CountDownListener mListener;

    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            if (mCurrentCount > 0) {
                mTextView.setText(String.valueOf(mCurrentCount));
                mTextView.startAnimation(mAnimation);
                mCurrentCount--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTextView.clearAnimation();
                if (mListener != null) {
                    mListener.onCountDownEnd(CountDownAnimation.this);
                }
            }
        }
    };

    public CountDownAnimation(TextView textView, int startCount) {
        mTextView = textView;
        mStartCount = startCount;
    }

    /**
     * The animation is played once for each number, stretched over that number's second.
     */
    public void setAnimation(Animation animation) {
        mAnimation = animation;
        mAnimation.setDuration(1000);
    }

    public void setStartCount(int startCount) {
        mStartCount = startCount;
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mCountDown);
        mCurrentCount = mStartCount;
        mHandler.post(mCountDown);
    }

    public void cancel() {
        mHandler.removeCallbacks(mCountDown);
        mTextView.clearAnimation();
    }

    public interface CountDownListener {
        void onCountDownEnd(CountDownAnimation animation);
    }
}
