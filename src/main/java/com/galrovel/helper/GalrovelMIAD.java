/*
 * Drives the Mimo SDK's interstitial, video and banner ads for U3dPlugin from static state that
 * every method here shares. onCreate must run before the rest. It builds the interstitial worker
 * on the window's decor view, the video worker, and the banner worker in a container at the bottom
 * of the screen, and it starts the first interstitial and video loads. After a failure, a
 * dismissal or a finished video, the listeners post a delayed reload on a main-thread Handler, so
 * the workers refill without further calls from the game. Video state reaches the game through
 * U3dPlugin callbacks, with "2" for ready or completed and "1" otherwise, and onDestroy recycles
 * all three workers.
 */
package com.galrovel.helper;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class GalrovelMIAD{

    /**
     * Interstitial worker attached to the activity's decor view. It stays null until
     * InterstitialRequestAd succeeds, and both ShowInterstitial and the shared reload Runnable
     * read it.
     */
    private static IAdWorker adWorker;
    /**
     * Video worker, null until VideoRequestAd succeeds. OpenVideoIsLoad, ShowMedia and onDestroy
     * check it for null before using it.
     */
    private static IVideoAdWorker videoAdWorker;
    /**
     * Banner worker, replaced by a fresh one each time HideBanner recycles the old one and calls
     * InitBanner.
     */
    private static IAdWorker mBannerAd;

    /**
     * Slot id that LoadInterstitial passes to adWorker.load on every load attempt, including each
     * delayed retry.
     */
    private static String interstitialPositionId ="YOUR_INTERSTITIAL_POSITION_ID";
    private static String videoPositionId ="YOUR_VIDEO_POSITION_ID";
    private static String bannerPositionId ="YOUR_BANNER_POSITION_ID";

    private static String TAG = " = GalrovelMIAD = ";

    /**
     * Creates and starts loading the interstitial and video workers, and creates the banner worker.
     */
    public static void onCreate() {

        // This only logs whether the SDK reports itself ready. The workers below are created
        // either way.
        Log.e(TAG,MimoSdk.isSdkReady() + " == SDk 是否准备好");
        // Interstitial and video creation each start their first load at once. The banner only
        // loads when ShowBanner runs.
        InterstitialRequestAd();
        VideoRequestAd();
        InitBanner();
    }

    // 请求插屏广告
    private static void InterstitialRequestAd() {

        // If the factory throws, the exception is only logged and adWorker keeps its previous
        // value, which is null on the first call.
        try
        {
            Log.e(TAG, "开始请求插屏了");

            // 创建插屏广告
            adWorker = AdWorkerFactory.getAdWorker(U3dPlugin.getActivity(),
                    (ViewGroup) U3dPlugin.getActivity().getWindow().getDecorView(), new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "插屏进行中");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "插屏点击");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "插屏关闭");

                            // new Handler() binds to the calling thread's Looper, so it is created
                            // inside runOnUiThread to attach it to the main thread. The next
                            // interstitial then starts loading 3000 ms after the last one closes.
                            U3dPlugin.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Handler handler = new Handler();
                                    handler.postDelayed(DelayLoadInterstitial,3000);
                                }
                            });
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "插屏失败 :" + s);

                            // A failed load is retried after 3000 ms with no retry limit. Each
                            // retry runs LoadInterstitial again.
                            U3dPlugin.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Handler handler = new Handler();
                                    handler.postDelayed(DelayLoadInterstitial,3000);
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.e(TAG, "插屏加载");
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }
                    }, AdType.AD_INTERSTITIAL);

            // The first load is issued only after the listener is attached, so a failure reaches
            // the retry path in onAdFailed.
            LoadInterstitial();
        }catch (Exception e)
        {
            Log.e(TAG, "调用事件 抛出错误 = " + e.getMessage());
        }
    }

    // 加载插屏广告
    private static void LoadInterstitial() {

        try {

            // A load is skipped while an ad is already ready, so repeated delayed retries never
            // replace a loaded interstitial.
            if(!adWorker.isReady())
            {
                Log.e(TAG, "开始加载插屏");
                adWorker.load(interstitialPositionId);
            }
        }catch (Exception ex)
        {
            Log.e(TAG, "加载插屏抛出错误 = " + ex);
        }

    }

    /**
     * One shared Runnable serves every delayed interstitial reload. Each postDelayed of it
     * schedules a separate run, and none is ever removed.
     */
    private static Runnable DelayLoadInterstitial = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "开始加载广告了");
            LoadInterstitial();
        }
    };

    // 展示加载好的插屏广告
    public static void ShowInterstitial() {

        // This runs on the UI thread. A ready worker shows its ad, while a worker that is not
        // ready schedules a reload instead. The game gets no result callback either way.
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, adWorker + " == " + adWorker.isReady());
                    if(adWorker != null)
                    {
                        if(adWorker.isReady())
                        {
                            adWorker.show();
                        }
                        else {

                            // The code is already on the UI thread here, so runOnUiThread runs the
                            // Runnable at once. The reload starts 3000 ms later, and a later
                            // ShowInterstitial call can then show the ad.
                            U3dPlugin.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Handler handler = new Handler();
                                    handler.postDelayed(DelayLoadInterstitial,3000);
                                }
                            });
                        }
                    }
                }catch ( Exception ex)
                {
                    Log.e(TAG, "展示插屏抛出错误 = " + ex.getMessage());
                }
            }
        });
    }


    /*** 视频 **/
    private static void VideoRequestAd() {

        try {
            // The slot id is bound when the worker is made, which is why LoadVideo calls load()
            // with no argument.
            videoAdWorker = AdWorkerFactory.getVideoAdWorker(U3dPlugin.getActivity(), videoPositionId, AdType.AD_PLASTER_VIDEO);

            videoAdWorker.setListener(new MimoVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.e(TAG, "开始播放视频了");
                }

                @Override
                public void onVideoPause() {
                    Log.e(TAG, "视频了暂停了");
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG, "视频完成了");

                    // This completion callback is the only place that sends "2", the rewarded
                    // result, to the game. A fresh video load follows 5000 ms later on a
                    // main-thread Handler.
                    U3dPlugin.Android_PlayVideoADEndCallBack("2");

                    U3dPlugin.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(DelayLoadVideo,5000);
                        }
                    });
                }

                @Override
                public void onAdPresent() {

                    Log.e(TAG, "视频进行");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "视频点击");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "视频关闭");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "视频失败 :" + s);

                    // Failed video loads retry every 5000 ms with no limit, which keeps
                    // videoAdWorker refilling for ShowMedia.
                    U3dPlugin.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(DelayLoadVideo,5000);
                        }
                    });
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e(TAG, "视频加载中");
                }

                @Override
                public void onStimulateSuccess() {

                }
            });

            // The first video load is issued after the listener is set, so its outcome starts the
            // reload chain.
            LoadVideo();
        }catch (Exception ex)
        {
            Log.e(TAG, "创建视频抛出错误 = " + ex);
        }
    }

    /**
     * Shared reload task for video, posted by both the completion callback and the failure
     * callback.
     */
    private static Runnable DelayLoadVideo = new Runnable() {
        @Override
        public void run() {
            LoadVideo();
        }
    };


    // 开始加载视屏
    private static void LoadVideo() {

        try
        {
            // Unlike LoadInterstitial there is no isReady guard, so every delayed run requests a
            // load.
            videoAdWorker.load();

        }catch (Exception ex)
       {
           Log.e(TAG, "视频加载抛出 错误");
       }
    }


    /** banner **/

    private static void InitBanner() {



        try
        {
            // A full-width container, only as tall as its content and pinned to the bottom centre,
            // is laid over the activity's content. Every InitBanner call adds another such
            // container.
            FrameLayout frameLayout = new FrameLayout(U3dPlugin.getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            U3dPlugin.getActivity().addContentView(frameLayout,layoutParams);

            // The banner goes into the bottom-centred container that addContentView just attached.
            // mBannerAd is replaced only if creation succeeds. On an exception it keeps its
            // previous value, which is null on the first call.
            mBannerAd = AdWorkerFactory.getAdWorker(U3dPlugin.getActivity(), frameLayout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "Bannel 准备好了");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "Bannel 点击了");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "Bannel 隐藏了");
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG, "Bannel error ："+message);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e(TAG, "Bannel loaded");
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG, "Bannel 成功");
                }
            }, AdType.AD_BANNER);
        }catch (Exception ex)
         {
             Log.e(TAG, "创建Banner抛出错误 = " + ex);
         }
    }


    public static void ShowBanner() {

        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 展示banner
                try
                {
                    if(mBannerAd!= null)
                    {
                        // Load and show happen in one call, so each ShowBanner call requests a
                        // banner. Any exception is swallowed without being logged.
                        mBannerAd.loadAndShow(bannerPositionId);
                    }

                }catch (Exception ex)
                {

                }
            }
        });
    }

    public static void HideBanner() {

        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 回收banner并重新创建
                try
                {
                    if(mBannerAd!= null)
                    {
                        // Recycling releases the banner, and InitBanner then builds a fresh worker
                        // and container so the next ShowBanner has something to load into. When
                        // mBannerAd is null, nothing is rebuilt.
                        mBannerAd.recycle();

                        InitBanner();
                    }

                }catch (Exception ex)
                {

                }
            }
        });
    }


    //视屏是否加载成功
    public static void OpenVideoIsLoad() {


        try {

           // When there is no video worker, no callback is sent at all, so the game gets no answer
           // to this query.
           if(videoAdWorker != null)
           {
               boolean m_OpenVideoIsLoad = videoAdWorker.isReady();

               Logger.LogError("----------------是否有视屏可看》》》》》》:" + m_OpenVideoIsLoad);

               // Ready sends "2". Otherwise the result is "1": for example, isReady() returning
               // false leads to Android_GetVideoADCallBack("1").
               if(m_OpenVideoIsLoad)
               {
                   U3dPlugin.Android_GetVideoADCallBack("2");
               }
               else
               {
                   U3dPlugin.Android_GetVideoADCallBack("1");
               }
           }
        }catch (Exception ex)
        {
            Log.e(TAG, "视频是否加载成功 抛出错误");
        }

    }


    //展示视屏
    public static void ShowMedia()
    {

      // This work runs on a new background thread rather than through runOnUiThread as the banner
      // and interstitial methods do.
      new Thread(new Runnable() {
          @Override
          public void run() {
              try {
                  if(videoAdWorker != null)
                  {
                      // A ready video is attached to the decor view and started, and its reward
                      // arrives later through onVideoComplete. A video that is not ready sends "1"
                      // at once. No load is started here, because loads come from the listener's
                      // reload chain.
                      if(videoAdWorker.isReady())
                      {
                          videoAdWorker.show((ViewGroup) U3dPlugin.getActivity().getWindow().getDecorView());
                          videoAdWorker.play();
                      }
                      else
                      {
                          U3dPlugin.Android_PlayVideoADEndCallBack("1");
                      }
                  }
              }catch (Exception ex)
              {
                  Log.e(TAG, "视频展示抛出错误");
              }
          }
      }).start();

    }


    /**
     * Releases the interstitial, video and banner workers.
     */
    public static void onDestroy()
    {
        // One try block covers all three recycles, so an exception from an earlier one skips the
        // later ones.
        try
        {
            if(adWorker != null)
            {
                adWorker.recycle();
            }

            if(videoAdWorker != null)
            {
                videoAdWorker.recycle();
            }

            if(mBannerAd != null)
            {
                mBannerAd.recycle();
            }
        }catch (Exception ex)
        {
            Log.e(TAG, "卸载资源抛出错误");
        }
    }

}
