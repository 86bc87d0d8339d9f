/*
 * Starts the coupon picker with two coupons in its json extra and a shop position. It checks how
 * each coupon type is worded, then taps one and checks what the screen hands back. The rows are
 * awaited after setup rather than read at once.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout's coupon picker: each coupon type reads as its rule, and the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class MallCouponTest {

    @Test
    public void couponsReadByTypeAndTheTappedOneIsReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As Confirm_an_order_adapter starts it: the shop's coupon list and the shop row.
        String json = "[{\"id\":\"7\",\"title\":\"满减券\",\"coupon_type\":\"2\",\"use_conditions\":\"100\",\"coupon_money\":\"10\",\"stime\":\"2026-01-01\",\"etime\":\"2026-12-31\"},"
                + "{\"id\":\"8\",\"title\":\"抵用券\",\"coupon_type\":\"1\",\"use_conditions\":\"50\",\"coupon_money\":\"5\",\"stime\":\"2026-01-01\",\"etime\":\"2026-12-31\"}]";
        Intent start = new Intent(app, Coupon.class).putExtra("json", json).putExtra("position", "0");
        Coupon screen = Robolectric.buildActivity(Coupon.class, start).setup().get();
        ListView list = screen.findViewById(R.id.coupon_list);
        // Both rows are awaited before any wording check, so the contains checks never run against
        // a half-filled list.
        waitUntil(() -> rows(list) == 2);
        // Type 2 reads as money off per threshold: use_conditions 100 and coupon_money 10 give
        // 每满100元减10元. Type 1 with use_conditions 50 reads 满50元可用.
        assertTrue(texts(list).contains("每满100元减10元"));
        assertTrue(texts(list).contains("满50元可用"));

        // Row 1 is the second json entry, id 8. Tapping it finishes the screen with result code
        // 100, that id, and the incoming position 0 echoed back as position2.
        shadowOf(list).performItemClick(1);
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("8", shadowOf(screen).getResultIntent().getStringExtra("id"));
        assertEquals("0", shadowOf(screen).getResultIntent().getStringExtra("position2"));
    }
}
