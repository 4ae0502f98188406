/*
 * Starts the Ksyun SDK, registers its listeners once init reports success, and forwards the game's
 * video queries, show requests and activity lifecycle calls to it. Listeners are set only in the
 * success callback, so after a failed init no show or reward result reaches U3dPlugin. Nothing is
 * loaded at startup. A load starts only when ShowMedia finds no ad, and that call answers "1" so
 * that a later call can show the ad. Reward outcomes come from the reward listener and show
 * failures from the general listener.
 */
package com.galrovel.helper;

import android.util.Log;

import com.ksc.ad.sdk.IKsyunAdInitResultListener;
import com.ksc.ad.sdk.IKsyunAdListener;
import com.ksc.ad.sdk.IKsyunAdLoadListener;
import com.ksc.ad.sdk.IKsyunRewardVideoAdListener;
import com.ksc.ad.sdk.KsyunAdSdk;
import com.ksc.ad.sdk.KsyunAdSdkConfig;

import java.util.Map;

/**
 * Static bridge between U3dPlugin and the Ksyun ad SDK for one ad slot, using the same "1"/"2"
 * result codes as GalrovelMIAD.
 */
public class GalrovelMIJinShanAD {


    /**
     * These are built by SetKsyunAdListener and kept here so that init's success callback can hand
     * them to the SDK.
     */
    private static IKsyunAdListener ksyunAdListener;
    private static IKsyunRewardVideoAdListener ksyunRewardVideoAdListener;

    private static String TAG = " = GalrovelMIJinShanAD = ";


    private static String your_release_app_id = "";
    private static String adslot_id = "";



    public static void onCreate() {

        KsyunAdSdkConfig config = new KsyunAdSdkConfig();

        config.setSdkEnvironment(2);
        config.setShowCloseBtnOfRewardVideo(true);
        config.setCloseBtnComingTimeOfRewardVideo(10);
        config.setKeyCloseSdkMobileNetworkLoad(true);

        // Listeners are registered inside onSuccess rather than after this call, so they exist
        // only once init has succeeded.
        KsyunAdSdk.getInstance().init(U3dPlugin.getActivity(), your_release_app_id, config, new IKsyunAdInitResultListener() {
            @Override
            public void onSuccess(Map<String, String> map) {

                // This must run before the two setters below, which would otherwise register null
                // listeners.
                SetKsyunAdListener();


                Log.e(TAG,"广告 sdk 初始化成功，设置监听事件");
                KsyunAdSdk.getInstance().setAdListener(ksyunAdListener);

                KsyunAdSdk.getInstance().setRewardVideoAdListener(ksyunRewardVideoAdListener);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

                // A failed init is only logged. No retry is made and no listener is set.
                Log.e(TAG,"广告 SDK 初始化失败");
            }
        });

    }


    private static void SetKsyunAdListener() {

        ksyunAdListener = new IKsyunAdListener() {
            @Override
            public void onShowSuccess(String adSlotId) {

                Log.e(TAG,"广告展示成功");
            }

            @Override
            public void onShowFailed(String adSlotId, int errCode, String errMsg) {

                Log.e(TAG,"广告展示失败:" + adSlotId + " = errCode :" + errCode + " = errMsg :" + errMsg);

                // The video did not play, so the game gets the no-reward result.
                U3dPlugin.Android_PlayVideoADEndCallBack("1");
            }

            @Override
            public void onADComplete(String adSlotId) {

                Log.e(TAG,"广告内容播放完成，一般用于视频");
            }

            @Override
            public void onADClick(String adSlotId) {

                Log.e(TAG,"广告被点击");
            }

            @Override
            public void onADClose(String adSlotId) {

                //  广告关闭时回调
                Log.e(TAG,"广告关闭");
            }
        };


        // The reward outcome decides the game's result: a reached award sends "2" and a failed
        // award sends "1".
        ksyunRewardVideoAdListener = new IKsyunRewardVideoAdListener() {
            @Override
            public void onAdAwardSuccess(String adSlotId) {

                Log.e(TAG,"奖励达成，下发奖励");

                U3dPlugin.Android_PlayVideoADEndCallBack("2");
            }

            @Override
            public void onAdAwardFailed(String adSlotId, int errCode, String errMsg) {

                Log.e(TAG,"奖励未达成，不下发奖励：" + adSlotId + " = errCode :" + errCode + " = errMsg:" + errMsg);

                U3dPlugin.Android_PlayVideoADEndCallBack("1");
            }
        };
    }


    private static void LoadAD()
    {
        // The load listener only logs. Readiness is read later through hasAd in OpenVideoIsLoad
        // and ShowMedia.
        KsyunAdSdk.getInstance().loadAd(adslot_id, new IKsyunAdLoadListener() {
            @Override
            public void onAdInfoSuccess() {

                Log.e(TAG,"加载广告配置信息成功");
            }

            @Override
            public void onAdInfoFailed(int errCode, String errMsg) {

                Log.e(TAG,"加载广告配置信息失败:" + errCode + " = errMsg :" + errMsg);
            }

            @Override
            public void onAdLoaded(String adSlotId) {

                Log.e(TAG,"广告位准备就绪，可以展示");
            }


        });
    }

    //视屏是否加载成功
    public static void OpenVideoIsLoad() {

        // This only checks readiness and never starts a load, so it keeps answering "1" until a
        // ShowMedia call has triggered a load that completes.
        boolean m_OpenVideoIsLoad = KsyunAdSdk.getInstance().hasAd(adslot_id);
        Logger.LogError("----------------是否有视屏可看》》》》》》:" + m_OpenVideoIsLoad);

        if(m_OpenVideoIsLoad)
        {
            U3dPlugin.Android_GetVideoADCallBack("2");
        }
        else
        {
            U3dPlugin.Android_GetVideoADCallBack("1");
        }
    }


    //展示视屏
    public static void ShowMedia() {

        // With an ad ready, the result comes later from the listeners. Otherwise the game gets "1"
        // at once, and a load is started for the next call.
        if (KsyunAdSdk.getInstance().hasAd(adslot_id))
        {
            KsyunAdSdk.getInstance().showAd(U3dPlugin.getActivity(), adslot_id);
        }
        else {

            U3dPlugin.Android_PlayVideoADEndCallBack("1");
            LoadAD();
        }
    }

    /**
     * Lifecycle calls are forwarded with the plugin's activity, so the host must make them in step
     * with that activity.
     */
    public static void onResume()
    {
        KsyunAdSdk.getInstance().onResume(U3dPlugin.getActivity());
    }

    public static void onPause()
    {
        KsyunAdSdk.getInstance().onPause(U3dPlugin.getActivity());
    }


    public static void onDestroy() {

        KsyunAdSdk.getInstance().onDestroy(U3dPlugin.getActivity());
    }
}
