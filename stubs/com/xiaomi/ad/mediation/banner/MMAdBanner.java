// Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt): a banner is a blank,
// solid-coloured view of the requested height in the container the config names.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdBanner {
    private final Context context;
    private View bannerView;

    public MMAdBanner(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    /**
     * Loads and shows before returning, with no network request, and never calls onError or
     * onAdDismissed; the real SDK fetches an ad asynchronously and can fail.
     */
    public void loadAndShow(MMAdConfig config, final BannerAdInteractionListener listener) {
        bannerView = new View(context);
        bannerView.setBackgroundColor(Color.rgb(0x1E, 0x60, 0xC8));
        bannerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
        config.getBannerContainer().addView(bannerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.imageHeight));
        listener.onAdLoad();
        listener.onAdShow();
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    public interface BannerAdInteractionListener {
        void onAdLoad();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
