/*
 * Shows a rotating banner of image ads. Each page is a SimpleDraweeView loaded from an AdInfo's
 * image URI, and a click opens that item's link through DeepLinks. showOfficialBanner fills
 * mAdInfos with a single invite entry and starts the rotation. The click listener looks up the
 * same list by page position.
 */
package com.evlaza.games.widget.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.d.p;
import com.facebook.drawee.e.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.common.utils.UriUtils;
import com.evlaza.games.app.App;
import com.evlaza.games.utils.DeepLinks;
import com.sand.sort.puzzle.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdBanner extends Banner {

    private List<AdInfo> mAdInfos;

    public AdBanner(Context context) {
        this(context, null);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    private void initBanner() {
        setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because createImageView returns a SimpleDraweeView. A path that
                // is not an AdInfo leaves the view unchanged.
                SimpleDraweeView iv = (SimpleDraweeView) imageView;
                if (path instanceof AdInfo) {
                    iv.setImageURI(((AdInfo) path).imageUri);
                }
            }

            @Override
            public ImageView createImageView(Context context) {
                // The page's drawee hierarchy is built by a b_2 builder over the app resources,
                // with ic_banner_placeholder passed to B.
                SimpleDraweeView image = new SimpleDraweeView(context);
                b_2 builder = new b_2(context.getResources());
                builder.x(220);
                builder.B(R.drawable.ic_banner_placeholder);
                builder.u(p.b_2.a);
                image.setHierarchy(builder.a());
                return image;
            }
        });
        setBannerAnimation(Transformer.Default);
        setBannerStyle(0);
        setDelayTime(3000);
        setOnBannerListener(position -> {
            // Guards against clicks that arrive before showOfficialBanner has set the list, or at
            // a position past its end.
            if (mAdInfos != null && mAdInfos.size() > position) {
                AdInfo adInfo = mAdInfos.get(position);
                DeepLinks.open(adInfo.link);
            }
        });
    }

    public void showOfficialBanner() {
        mAdInfos = new ArrayList<>();
        // Country code "IN" selects the _in drawable. Any other code, including null, selects the
        // _us one. The drawable id and the package name are passed to UriUtils.resourceUri.
        mAdInfos.add(new AdInfo("sandsort://invite",
            UriUtils.resourceUri(TextUtils.equals(App.getInstance().getCountryCode(), "IN") ?
                R.drawable.ic_banner_ad_invite_in : R.drawable.ic_banner_ad_invite_us, getContext().getPackageName())));
        // mAdInfos is assigned before setImages, so the click listener can already resolve
        // position 0.
        setImages(mAdInfos);
        start();
    }

    private static final class AdInfo {
        //跳转的目标地址
        String link;
        //图片的地址
        Uri imageUri;

        private AdInfo(String link, Uri imageUri) {
            this.link = link;
            this.imageUri = imageUri;
        }
    }
}
