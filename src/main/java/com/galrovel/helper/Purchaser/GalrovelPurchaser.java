package com.galrovel.helper.Purchaser;

import android.app.Activity;

import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.GalrovelPay;
import com.galrovel.helper.ProductInfo;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.server.RedeemCodeServer;

/**
 * Purchases for U3dPlugin, through GalrovelPay and its product list.
 */
public class GalrovelPurchaser {
    private static String TAG = "Galrovel GalrovelPurchaser ";

    public static void onCreate(Activity activity) {
        GalrovelPay.initProducts();
        GalrovelPay.onCreate();
        U3dPlugin.Android_PurchaseInitializedCallBack(true);
    }

    /**
     * False, and nothing started, for an id that is not in the product list.
     */
    public static boolean PurchaserBuyId(String productId, Activity activity) {
        if (GetProduct(productId) == null) {
            GalrovelLogger.LogError(TAG, "PurchaserBuyId not a product >" + productId);
            return false;
        }
        GalrovelPay.GalrovelPayBilling(productId);
        return true;
    }

    /**
     * { code, title, description, price } of the product, or an empty array for an id that is not
     * a product.
     */
    public static String[] PurchaserPrice(String productId, Activity activity) {
        ProductInfo info = GetProduct(productId);
        if (info == null) {
            return new String[0];
        }
        return new String[]{info.code, info.title, info.dec, info.priceStr};
    }

    public static void PurchaserConvertCode(String activityCode, Activity activity) {
        U3dPlugin.Android_PurchaseConvertCallBack(RedeemCodeServer.Convert(activityCode));
    }

    private static ProductInfo GetProduct(String productId) {
        return GalrovelPay.billingcode == null ? null : GalrovelPay.billingcode.get(productId);
    }
}
