/*
 * Shows a reward dialog configured entirely by router-injected arguments: content text or
 * spannable, colour, icon, a main button with an optional sub button, a description, and a
 * rotating light effect. Each button calls its externally set click listener and then dismisses
 * the dialog. The listeners and the spannable must be set before the view is bound, because
 * bindViews reads them once and unbindViews clears the listeners.
 */
package com.evlaza.games.base;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.games.app.App;
import com.evlaza.games.databinding.DialogRewardBinding;
import com.evlaza.games.widget.analytics.Analytics;
import com.sand.sort.puzzle.R;

@Route(path = "/reward/fragment")
public class RewardDialogFragment extends BaseDialogFragment<NoViewModel, DialogRewardBinding> {
    /**
     * The router injects each un-named argument under the field's own name, such as content_color.
     */
    @Autowired
    String content;
    @Autowired
    int content_color;
    @Autowired
    Uri icon;
    @Autowired(name = "source", required = true)
    String mSource;
    @Autowired
    String button_text;
    @Autowired
    String sub_button;
    @Autowired
    int button_drawable_start;
    @Autowired
    String description;
    /**
     * Not injected; when set, it replaces the plain content text during binding.
     */
    private SpannableStringBuilder mContentSpannable;
    @Autowired
    boolean hide_close;
    @Autowired
    boolean hide_joy_radio;
    @Autowired
    boolean hide_anim;
    /**
     * When true, touching outside and pressing back both stop closing the dialog.
     */
    @Autowired
    boolean initiative_cancel;

    private View.OnClickListener mButtonClickListener;
    private View.OnClickListener mSubButtonClickListener;

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return !initiative_cancel;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return !initiative_cancel;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_reward;
    }

    @Override
    protected void bindViews(View view) {

        // The spannable is applied after the plain text, so it wins when both are present.
        if (!TextUtils.isEmpty(content)) {
            mDataBinding.content.setText(content);
        }

        if(mContentSpannable != null) {
            mDataBinding.content.setText(this.mContentSpannable);
        }

        // Zero means no colour was passed, and the layout colour stays.
        if (content_color != 0) {
            mDataBinding.content.setTextColor(content_color);
        }

        if (!TextUtils.isEmpty(description)) {
            mDataBinding.description.setText(description);
        } else {
            mDataBinding.description.setVisibility(View.GONE);
        }

        if (icon != null) {
            mDataBinding.icon.setImageURI(icon);
        }

        if (button_drawable_start != 0) {
            mDataBinding.button.setCompoundDrawablesWithIntrinsicBounds(button_drawable_start, 0, 0, 0);
        }

        // With no main button text the whole button row is hidden, and the sub button is never
        // shown or wired, even if sub_button is set.
        if (TextUtils.isEmpty(button_text)) {
            mDataBinding.dashLine.setVisibility(View.GONE);
            mDataBinding.buttonLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.button.setText(button_text);
            if (TextUtils.isEmpty(sub_button)) {
                mDataBinding.subButton.setVisibility(View.GONE);
            } else {
                mDataBinding.subButton.setVisibility(View.VISIBLE);
                mDataBinding.subButton.setText(sub_button);
                // The listener runs before the dismissal, so it still sees the dialog attached.
                listenOnClick(mDataBinding.subButton, v -> {
                    if (mSubButtonClickListener != null) {
                        mSubButtonClickListener.onClick(v);
                    }
                    safeDismiss();
                });
            }
        }

        if (hide_close) {
            mDataBinding.close.setVisibility(View.GONE);
        }

        // The click is taken on the button's container, not on the button view, so the whole row
        // reacts.
        listenOnClick(mDataBinding.buttonContent, v -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.onClick(v);
            }
            safeDismiss();
        });

        mDataBinding.joyRatio.setVisibility(hide_joy_radio? View.GONE : View.VISIBLE);
        // The ratio is multiplied by 100 for display, so a ratio of 0.5 shows "50.0".
        mDataBinding.joyRatio.setText(getString(R.string.joy_cash_ratio, String.valueOf(App.getInstance().getJoyCashRatio() * 100), App.getInstance().getCurrencySymbol()));

        if (hide_anim) {
            mDataBinding.lightAnim.setVisibility(View.GONE);
        } else {
            mDataBinding.lightAnim.setVisibility(View.VISIBLE);
            // Pivots at the view's centre and turns 0 to 360 degrees over 5 seconds at a constant
            // speed, repeating until unbindViews clears it.
            RotateAnimation animation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
            animation.setDuration(5 * 1000);//设置动画持续时间
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);//设置重复次数
            // Posting defers the start to the view's message queue rather than starting during
            // binding.
            mDataBinding.lightAnim.post(()->mDataBinding.lightAnim.startAnimation(animation));
        }

        // The close button only dismisses the dialog and calls neither listener.
        listenOnClick(mDataBinding.close, v -> safeDismiss());
    }

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", mSource);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        mButtonClickListener = listener;
    }

    public void setSubButtonClickListener(View.OnClickListener listener){
        mSubButtonClickListener = listener;
    }

    @Override
    protected void unbindViews() {
        // Stops the endless rotation and drops both listeners so they are not kept after the view
        // goes away.
        mDataBinding.lightAnim.clearAnimation();
        mButtonClickListener = null;
        mSubButtonClickListener = null;
    }

    public void setContent(String content) {
        // The field is stored even before binding, so bindViews shows it later; if the view is
        // already bound, the text is updated at once.
        this.content = content;
        if(mDataBinding != null && mDataBinding.content != null) {
            mDataBinding.content.setText(content);
        }
    }

    public void setContentSpannable(SpannableStringBuilder spannableStringBuilder) {
        // Only stored: it reaches the screen only if this is called before bindViews runs.
        this.mContentSpannable = spannableStringBuilder;
    }
}
