/*
 * Draws a row of star bitmaps where the first rating stars use the selected image and the rest the
 * unselected one. The constructor reads the star count and spacing, decodes both bitmaps and lays
 * out one rectangle per star, and onMeasure and onDraw reuse those values. setUserRating stores a
 * rating, requests a redraw and reports the value to any registered callback.
 */
package com.evlaza.games.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlaza.common.utils.functions.Callback;
import com.evlaza.common.utils.ui.DisplayUtils;
import com.sand.sort.puzzle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星星评分
 */

public class RateView extends View {

    private Callback<Integer> rateSelectAction;
    /**
     * Number of leading stars drawn as selected; 0 draws every star unselected.
     */
    private int rating = 0;

    /**
     * Boxes are sized from the selected bitmap, so the unselected bitmap is scaled into the same
     * boxes.
     */
    private List<RectF> starRects;
    private int starCount;
    private int starSpacing;

    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;

    public RateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void clearRateSelectAction() {
        this.rateSelectAction = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A rating above starCount draws nothing and only passes the message to h.a.a.c. Star i is
        // selected when rating > i, so a rating of 3 fills stars 0, 1 and 2.
        if (rating <= starCount) {
            for (int i = 0; i < starRects.size(); i++) {
                Bitmap bitmap =
                    rating > i ? selectedBitmap : unselectedBitmap;
                canvas.drawBitmap(bitmap, null, starRects.get(i), null);
            }
        } else {
            h.a.a.c("error : select rate star error");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = selectedBitmap.getHeight();
        int width = selectedBitmap.getWidth();
        // Width is the stars plus the gaps between them: 40-pixel bitmaps, 5 stars and 4-pixel
        // spacing give 5*40 + 4*4 = 216, the right edge of the last star.
        setMeasuredDimension(width * starCount + (starCount - 1) * starSpacing, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setRateSelectAction(Callback<Integer> rateSelectAction) {
        this.rateSelectAction = rateSelectAction;
    }

    public void setUserRating(int rating) {
        this.rating = rating;
        invalidate();
        if (rateSelectAction != null) {
            // Fires on every call, including when the value is unchanged.
            rateSelectAction.call(rating);
        }
    }

    public RateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, com.evlaza.games.R.styleable.RateView);
                // Attribute index 1 is the spacing, defaulting to 2dp, and index 0 is the star
                // count, defaulting to 5. Without attrs both stay 0, so no stars are laid out.
                starSpacing =
                    ta.getDimensionPixelSize(1, DisplayUtils.dp2px(getContext(), 2));
                starCount = ta.getInt(0, 5);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
        starRects = new ArrayList<>(starCount);
        selectedBitmap =
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_star_selected);
        unselectedBitmap =
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_star_not_selected);

        // Each star advances by the bitmap width plus the spacing: width 40 and spacing 4 put star
        // 2 at x 88 to 128.
        int itemLength = starSpacing + selectedBitmap.getWidth();
        for (int j = 0; j < starCount; j++) {
            starRects.add(new RectF(itemLength * j,
                0,
                selectedBitmap.getWidth() + itemLength * j,
                selectedBitmap.getHeight()));
        }
    }
}
