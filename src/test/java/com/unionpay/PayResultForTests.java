package com.unionpay;

/** Test code only: sets what the UnionPay stand-in answers ("success" lets a test pay; "cancel" is its default). */
public final class PayResultForTests {

    private PayResultForTests() {
    }

    public static void set(String payResult) {
        UPPayAssistEx.sPayResult = payResult;
    }
}
