/*
 * Checks purchases through U3dPlugin. @Before initialises purchasing, asserts that Unity was told
 * it succeeded, and clears the log, so each test sees only its own messages. The result of the
 * Xiaomi pay flow decides between the succeeded and failed callbacks. An id missing from the
 * product list starts nothing.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class PurchaserTest extends UnityHost {

    @Before
    public void startPurchases() {
        U3dPlugin.Android_PurchasrInitalizd();
        assertTrue(sent().contains("Unity_PurchaseInitializedCallBack(true)"));
        ShadowLog.clear();
    }

    @Test
    public void buyingIsUnpaidByTheStandIn() {
        // The call returns true because the id is in the product list. The Xiaomi platform the
        // tests run with does not report payment, so Unity still hears failure.
        assertTrue(U3dPlugin.Android_PurchaserBuyId("coin_pack_2"));
        assertEquals(Arrays.asList("Unity_PurchaseFailedCallBack(coin_pack_2)"), sent());
    }

    @Test
    public void aPaidPurchaseSucceeds() throws Exception {
        // Reflection replaces the platform singleton with one whose miUniPay reports code 0. The
        // finally block puts the unpaid one back so that later tests are not affected.
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object unpaid = instance.get(null);
        instance.set(null, new MiCommplatform() {
            @Override
            public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
                listener.finishPayProcess(0);
            }
        });
        try {
            assertTrue(U3dPlugin.Android_PurchaserBuyId("coin_pack_3"));
        } finally {
            instance.set(null, unpaid);
        }
        // Code 0 from finishPayProcess leads to the succeeded callback carrying the product id.
        assertEquals(Arrays.asList("Unity_PurchaseSucceededCallBack(coin_pack_3)"), sent());
    }

    @Test
    public void anUnknownIdStartsNothing() {
        // coin_pack_9 is not in GalrovelPay's product list, so no callback is sent and
        // PurchaserPrice returns an empty array.
        assertFalse(U3dPlugin.Android_PurchaserBuyId("coin_pack_9"));
        assertTrue(sent().isEmpty());
        assertEquals(0, U3dPlugin.Android_PurchaserPrice("coin_pack_9").length);
    }

    @Test
    public void priceComesFromTheProductList() {
        // The four values are code, title, description and price, in the order PurchaserPrice
        // builds them.
        assertArrayEquals(new String[]{"coin_pack_1", "去除广告", "去除广告", "600"},
                U3dPlugin.Android_PurchaserPrice("coin_pack_1"));
    }

    @Test
    public void theRedemptionServerRefusesACode() {
        // The redemption server's answer goes straight to the convert callback, and here it is
        // false.
        U3dPlugin.Android_PurchaserConvertCode("GIFT2026");
        assertEquals(Arrays.asList("Unity_PurchaseConvertCallBack(false)"), sent());
    }
}
