/*
 * Explains the lucky bag rule: the total progress needed, taken from the max_progress route extra,
 * and how much is still missing, using the lucky_bag_progress preference. It only displays this
 * text and closes from its button.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.util.prefs.PrefUtils;
import com.evlaza.common.util.display.DisplayUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.games.databinding.DialogLuckyBagRuleBinding;
import com.evlaza.games.widget.analytics.Analytics;
import com.sand.sort.puzzle.R;

@Route(path = "/main/lucky_bag_rule_dialog")
public class LuckyBagRuleDialog extends BaseDialogFragment<NoViewModel, DialogLuckyBagRuleBinding> {
    /**
     * Filled from the max_progress route extra; as a Java int field it stays 0 if nothing is
     * injected.
     */
    @Autowired(name = "max_progress") int mMaxProgress;

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", "lucky_bag_rule_dialog");
    }

    @Override
    protected void bindViews(View view) {
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        int progress = PrefUtils.getInt("lucky_bag_progress", 0);
        // Title shows how much progress is still missing
        mDataBinding.title.setText(getString(R.string.lucky_bag_reward_title, String.valueOf(mMaxProgress - progress)));
        mDataBinding.content.setText(getString(R.string.lucky_bag_rule, String.valueOf(mMaxProgress)));
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected int getWidth() {
        // Width is 320 dp converted to pixels, while the height wraps the content.
        return DisplayUtils.dpToPx(320);
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lucky_bag_rule;
    }
}
