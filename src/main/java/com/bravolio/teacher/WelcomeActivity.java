/*
 * Splash screen that waits for a two-second countdown, then finishes itself and opens MainActivity
 * when a user id is stored or LoginActivity when it is not. Either the countdown completing or
 * failing leads to the same skip, and a flag keeps the navigation from running twice.
 */
package com.bravolio.teacher;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.util.RxHelper;

import rx.Subscriber;
import rx.Subscription;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";
    /**
     * Set on the first _doSkip call so a later completion or error cannot start a second screen.
     */
    private boolean mIsSkip = false;
    private Subscription mCountdown;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Calls the no-argument private overload below, not the inherited updateViews(boolean).
        updateViews();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void updateViews() {
        // Countdown length in seconds handed to RxHelper.countdown.
        final int duration = 2;
        // 倒计时 duration 秒后跳转
        mCountdown = RxHelper.countdown(duration).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                _doSkip();
            }

            @Override
            public void onError(Throwable e) {
                _doSkip();
            }

            @Override
            public void onNext(Integer integer) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the countdown ends stops it, so no next screen is opened.
        mCountdown.unsubscribe();
    }

    private void _doSkip() {
        if (!mIsSkip) {
            mIsSkip = true;

            // The splash screen closes before the next screen opens, so it is not left on the back
            // stack.
            finish();
            Log.i(TAG,"_doSkip: userID = " +User.getUserId());
            // Any stored user id other than the empty string counts as logged in.
            if (!"".equals(User.getUserId())) {
                Log.i(TAG,"_doSkip: 1231");
                startActivity(new Intent(this, MainActivity.class));
            } else {
                Log.i(TAG,"_doSkip: 46465");
                startActivity(new Intent(this, LoginActivity.class));
            }

            // Replaces the default transition with these two animations for the switch away from
            // the splash screen.
            overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
        }
    }
}
