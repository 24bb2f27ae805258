/*
 * Hosts one web view fragment for a URL and the display options received as route extras, passing
 * them on unchanged to the fragment it loads. In full-screen mode it makes the status bar
 * transparent and attaches a soft-input adjuster, which onDestroy releases. Closing it, directly
 * or through a CloseReportEvent, may post a UrlEvent on the injected bus.
 */
package com.evlaza.games.controller.web_view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.utils.SoftInputAdjuster;
import com.evlaza.common.utils.system.StatusBarUtils;
import com.evlaza.common.widget.report.CloseReportEvent;
import com.evlaza.games.base.BaseActivity;
import com.evlaza.games.controller.web_view.fragment.WebViewFragment;
import com.evlaza.games.utils.event.UrlEvent;
import com.evlaza.games.widget.ad.AdAvailability;
import com.sand.sort.puzzle.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/web_view/activity")
public class WebViewActivity extends BaseActivity {

    /**
     * Must be non-null, because finish calls contains on it.
     */
    @Autowired
    String url;

    @Autowired(name = "screen_mode")
    String screenMode;

    @Autowired(name = "status_bar_color")
    String statusBarColor;

    @Autowired(name = "back_icon_color")
    String backIconColor;

    @Autowired(name = "light_mode")
    boolean lightMode;

    @Autowired(name = "refresh_enable")
    boolean refreshEnable;

    @Inject
    EventBus mBus;

    private SoftInputAdjuster mAndroidBug5497Workaround;

    @Override
    public void finish() {
        super.finish();
        // Only the wheel page and the bonus cash-out page report their URL, and only when
        // AdAvailability reports an ad. The event is posted after super.finish has already started
        // closing the activity.
        if (url.contains("/gp/wheel") || url.contains("/wallet/cashout.html?bonus_cash=1")) {
            if (AdAvailability.isAvailable()) {
                mBus.post(new UrlEvent(url));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseReportEvent(CloseReportEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);
        // Only the exact value "full_screen" enables this; any other or missing mode keeps the
        // default status bar and no adjuster.
        if (TextUtils.equals(screenMode, "full_screen")) {
            StatusBarUtils.setColor(this, Color.TRANSPARENT, null);
            mAndroidBug5497Workaround = SoftInputAdjuster.assistActivity(this);
        }
        WebViewFragment fragment = findFragment(WebViewFragment.class);
        // A fragment restored after recreation is reused, so a second copy is never loaded on top
        // of it.
        if (fragment == null) {
            loadRootFragment(com.evlaza.model.R.id.content, (WebViewFragment) ARouter.getInstance()
                    .build("/web_view/fragment")
                    .withString("url", url)
                    .withString("screen_mode", screenMode)
                    .withString("status_bar_color", statusBarColor)
                    .withString("back_icon_color", backIconColor)
                    .withBoolean("light_mode", lightMode)
                    .withBoolean("refresh_enable", refreshEnable)
                    .navigation());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen was not full-screen; it is cleared after release so it is released
        // at most once.
        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.release();
            mAndroidBug5497Workaround = null;
        }
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }
}
