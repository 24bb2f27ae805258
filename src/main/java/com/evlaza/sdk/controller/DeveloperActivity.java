/*
 * Debug screen that connects buttons in its bound layout to ad tests and a push-token copy action.
 * onCreate inflates the layout into mDataBinding, sets up the toolbar, then calls bindView to
 * attach click handlers. Every handler reads its views through that shared binding, so the binding
 * has to be assigned before bindView runs. Every ad request uses the placement string "test". The
 * banner and MREC containers switch between showing an ad and being cleared, depending on whether
 * they hold any child views.
 */
package com.evlaza.sdk.controller;

import app.ads.BannerAds;
import app.ads.FullscreenAds;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.iid.FirebaseInstanceId;
import com.evlaza.max.MaxManager;
import com.evlaza.sdk.App;
import com.evlaza.sdk.R;
import com.evlaza.sdk.databinding.ActivityDeveloperBinding;

import app.util.ClipboardUtil;

public class DeveloperActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and null before that, so no handler may run before the layout is bound.
     */
    public ActivityDeveloperBinding mDataBinding;

    private void openAdMediationDebugger(View v) {
        MaxManager.getInstance().showDebugger(this);
    }

    private void onPushTokenClick(View v) {
        copyPushToken();
    }

    private void bindView() {
        mDataBinding.adMediationDebugger.setOnClickListener(this::openAdMediationDebugger);
        mDataBinding.pushToken.setOnClickListener(this::onPushTokenClick);

        // 激励视频
        mDataBinding.rewardAd.setOnClickListener(v -> FullscreenAds.showRewardVideo("test", isComplete -> {
        }));

        // 插屏广告
        mDataBinding.interstitialAd.setOnClickListener(v -> {
            FullscreenAds.showInterstitial("test");
        });

        // Banner广告
        mDataBinding.bannerAd.setOnClickListener(this::toggleBannerAd);

        // MREC 广告条
        mDataBinding.mrecAd.setOnClickListener(this::toggleMrecAd);
    }

    private void copyPushToken() {
        // The token is read on a new background thread, and only the clipboard write is posted
        // back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String token = FirebaseInstanceId.getInstance().getToken();
                // A null or empty token skips the copy, so the clipboard is left unchanged.
                if (!TextUtils.isEmpty(token)) {
                    runOnUiThread(() -> ClipboardUtil.copyToClipboard(App.getInstance(), token));
                }
            }
        }.start();
    }

    /**
     * 打开关闭Banner广告
     */
    private void toggleBannerAd(View v) {
        // The child count is the on/off state. With 0 children, the click shows the container and
        // requests a banner. With any children, the click removes them and hides the container.
        // INVISIBLE keeps the container's space in the layout.
        if (mDataBinding.bannerContainer.getChildCount() == 0) {
            mDataBinding.bannerContainer.setVisibility(View.VISIBLE);
            BannerAds.showBanner(this, mDataBinding.bannerContainer, "test");
        } else {
            mDataBinding.bannerContainer.removeAllViews();
            mDataBinding.bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开关闭Mrec广告
     */
    private void toggleMrecAd(View v) {
        // Same toggle as the banner, applied to the MREC container and its ad.
        if (mDataBinding.mrecContainer.getChildCount() == 0) {
            mDataBinding.mrecContainer.setVisibility(View.VISIBLE);
            BannerAds.showMrecBanner(this, mDataBinding.mrecContainer, "test");
        } else {
            mDataBinding.mrecContainer.removeAllViews();
            mDataBinding.mrecContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, makes it the content view and assigns the binding that bindView and
        // every handler depend on.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_developer);
        setSupportActionBar(mDataBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's navigation arrow finishes this activity.
        mDataBinding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        mDataBinding.toolbar.getNavigationIcon().setTint(Color.WHITE);

        bindView();
    }
}
