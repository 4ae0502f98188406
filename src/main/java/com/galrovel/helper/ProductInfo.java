package com.galrovel.helper;

/**
 * One entry of GalrovelPay's product list.
 */
public class ProductInfo {
    public String code;
    public String title;
    public String dec;
    public String priceStr;
}
