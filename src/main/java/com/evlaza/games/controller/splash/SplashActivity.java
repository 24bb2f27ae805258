/*
 * Runs as the entry screen: it starts a Branch session and routes to the game activity, choosing
 * the path from the launch intent. onStart logs the intent and calls handleRouter. A push payload
 * in the custom extra is parsed with Gson and forwarded, a data URI defers navigation until Branch
 * reports back, and any other launch goes straight to the game. onInitFinished posts Branch link
 * data as sticky EventBus events, so subscribers that register later still receive them, and
 * performs the deferred navigation guarded by mNeedWaitDeepLink.
 */
package com.evlaza.games.controller.splash;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaza.games.base.BaseViewModelActivity;
import com.evlaza.games.databinding.ActivitySplashBinding;
import com.evlaza.games.push.types.CustomPushContent;
import com.evlaza.games.utils.branch.BranchDeepLinkEvent;
import com.evlaza.games.utils.branch.BranchRawDataEvent;
import com.evlaza.model.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/splash/activity")
public class SplashActivity extends BaseViewModelActivity<SplashViewModel, ActivitySplashBinding>
        implements Branch.BranchUniversalReferralInitListener {

    @Inject
    EventBus mBus;

    @Inject
    Gson mGson;

    /**
     * True only while a deep-link launch waits for Branch; it is set in handleRouter and cleared
     * right after onInitFinished navigates, so each wait produces one navigation.
     */
    private boolean mNeedWaitDeepLink;

    @Override
    protected boolean adaptFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return com.sand.sort.puzzle.R.layout.activity_splash;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected void bindView() {

    }


    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    public void onBackPressedSupport() {
        // disabled
    }


    private void goToMainDirectly() {
        // Both navigation helpers target the same route and finish this activity only on arrival,
        // so it stays open if the navigation never arrives.
        c.b.a.a.b.a.c().a("/unity_match_game/activity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .greenChannel()
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    private void goToMainWithPushContent(CustomPushContent pushContent) {
        c.b.a.a.b.a.c().a("/unity_match_game/activity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withParcelable("push_content", pushContent)
                .greenChannel()
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }


    private void handleRouter() {
        String custom = getIntent().getStringExtra("custom");
        if (!TextUtils.isEmpty(custom)) {
            // Push launches still start a Branch session, but navigation does not wait for its
            // callback.
            Branch.getInstance().initSession(this, getIntent().getData(), this);

            h.a.a.a("FCM : %s", custom);

            CustomPushContent pushContent = null;
            try {
                 // Malformed JSON is printed and leaves pushContent null, and that null is still
                 // forwarded to the game screen.
                 pushContent = mGson.fromJson(custom, new TypeToken<CustomPushContent>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            goToMainWithPushContent(pushContent);
        } else if (getIntent().getData() != null) {
            mNeedWaitDeepLink = true;

            // With link data present, navigation waits for onInitFinished so the deep-link events
            // are posted before the game screen opens.
            Branch.getInstance().initSession(this, getIntent().getData(), this);
        } else {
            Branch.getInstance().initSession(this, getIntent().getData(), this);
            goToMainDirectly();
        }
    }

    @Override
    public void onInitFinished(@Nullable BranchUniversalObject buo, @Nullable LinkProperties linkProperties, @Nullable BranchError error) {
        h.a.a.a("BRANCH SDK onInitFinished");
        if (error == null) {
            if (buo != null) {
                try {
                    h.a.a.a("BRANCH BranchUniversalObject - %s", mGson.toJson(buo));

                    mBus.postSticky(new BranchRawDataEvent(mGson.toJson(buo)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Values are read by key from the map returned by buo.c().d(). A missing key gives
                // null, which TextUtils.isEmpty treats as empty and Boolean.parseBoolean reads as
                // false, so no link event is posted and the login check defaults to false.
                String clipDeepLink = (String) buo.c().d().get("$android_deeplink_path");
                String loginCheck = (String) buo.c().d().get("deeplink_login_check");

                if (!TextUtils.isEmpty(clipDeepLink)) {
                    // 发布粘性事件
                    mBus.postSticky(new BranchDeepLinkEvent(clipDeepLink, Boolean.parseBoolean(loginCheck)));
                }
            } else {
                h.a.a.a("BRANCH onInitFinished UniversalObject is null");
            }

            if (linkProperties != null) {
                h.a.a.a("BRANCH LinkProperties - %s", mGson.toJson(linkProperties));
            }
        } else {
            h.a.a.g("BRANCH SDK BranchError-- %s  --- %s", error.a(), error.b());
        }

        // Runs on success and on error alike, so a Branch error still lets a deep-link launch
        // reach the game; isFinishing prevents navigating from an activity that is already
        // closing.
        if (mNeedWaitDeepLink && !isFinishing()) {
            goToMainDirectly();
            mNeedWaitDeepLink = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls, including those in onStart and
        // handleRouter, see the new launch data.
        setIntent(intent);
        Branch.getInstance().z0(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getExtras() != null) {
            h.a.a.a("BRANCH SDK Intent Extras : %s", getIntent().getExtras().toString());
        }
        if (getIntent().getData() != null) {
            h.a.a.a("BRANCH SDK Intent Uri : %s", getIntent().getData().toString());
        }

        // Routing runs on every onStart, not only when the activity is first created.
        handleRouter();
    }




}
