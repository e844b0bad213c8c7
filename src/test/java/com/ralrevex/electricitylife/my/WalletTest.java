/*
 * Drives the wallet screens: MyRedAty's balance and its bill pages, CashWithdrawalAty with Alipay
 * binding and withdrawal, WithdrawalsRecordAty, and the redirect to login on an expired token. Two
 * test users give the two cases. 13800000001 has a 38.50 balance, an Alipay account bound under
 * 张三, bills and withdrawal records; 13800000002 has 0.00, no binding and no records. Screen data
 * arrives after the activity opens, so each test waits with waitFor on a shown value before
 * asserting on the rest.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.my.BindingAlipayAty;
import com.ralrevex.electricitylife.ui.aty.my.CashWithdrawalAty;
import com.ralrevex.electricitylife.ui.aty.my.MyRedAty;
import com.ralrevex.electricitylife.ui.aty.my.WithdrawalsRecordAty;
import com.ralrevex.electricitylife.ui.fgt.my.BillFgt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Red-packet wallet, bill details, Alipay binding, withdrawal and its records. */
public class WalletTest extends MyJobs {

    @Test
    public void walletShowsBalanceAndBillTabsFilterIncomeAndExpense() throws Exception {
        loginAs("13800000001");
        final Activity red = open(MyRedAty.class, new Intent());
        // The balance fills in after the screen opens, and the text_b_time line stays GONE for
        // this user.
        waitFor(() -> "38.50".equals(text(red, R.id.text_balance)));
        assertEquals("可提现金额 (元): 38.50", text(red, R.id.text_withdrawable));
        assertEquals(View.GONE, red.findViewById(R.id.text_b_time).getVisibility());
        tap(red, R.id.text_detailed);
        // The detail button opens a FragmentActivity holding BillFgt pages in a ViewPager. Page 0
        // lists all 3 entries for this user, with expenses signed - (row 0) and income signed +
        // (row 2).
        FragmentActivity bills = (FragmentActivity) follow(nextStarted());
        final RecyclerView all = page(bills, BillFgt.class, 0).findViewById(R.id.recyclerView);
        waitFor(() -> count(all) == 3);
        assertEquals("-20.00", text(row(all, 0), R.id.text_integral_num));
        assertEquals("+50.00", text(row(all, 2), R.id.text_integral_num));
        ((ViewPager) bills.findViewById(R.id.viewPager)).setCurrentItem(2);
        // After switching to page 2, settle gives that page's fragment time to load; its list
        // holds one entry, the Alipay withdrawal.
        settle(100);
        final RecyclerView out = page(bills, BillFgt.class, 2).findViewById(R.id.recyclerView);
        waitFor(() -> count(out) == 1);
        assertEquals("提现到支付宝", text(row(out, 0), R.id.text_title));
    }

    @Test
    public void bindingAlipayNeedsNameAndAccountThenShowsOnWithdrawal() throws Exception {
        loginAs("13800000002");
        // Built through an ActivityController rather than open, so the test can pause and resume
        // it after binding; the resume is what makes it show the newly bound name.
        ActivityController<CashWithdrawalAty> cash = Robolectric.buildActivity(CashWithdrawalAty.class, new Intent()).setup();
        waitFor(() -> "可提现金额￥0.00".equals(text(cash.get(), R.id.text_balance)));
        assertEquals("未绑定支付宝", text(cash.get(), R.id.text_alipa));
        tap(cash.get(), R.id.ll_Alipay);
        final Activity bind = follow(nextStarted());
        assertTrue(bind instanceof BindingAlipayAty);
        settle(300);
        // tv_level submits the form. The fields are checked in order, real name first and then
        // account, and each refusal is a plain toast.
        tap(bind, R.id.tv_level);
        assertEquals("名字不能为空", plainToast());
        type(bind, R.id.edit_alipay_real_name, "李四");
        tap(bind, R.id.tv_level);
        assertEquals("手机号不能为空", plainToast());
        type(bind, R.id.edit_alipay_number, "lisi@example.com");
        tap(bind, R.id.tv_level);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", plainToast());
        cash.pause().resume();
        waitFor(() -> "李四".equals(text(cash.get(), R.id.text_name)));
        assertEquals("李四", text(cash.get(), R.id.text_alipa));
        // Opened again, the binding screen offers the bound account for a change.
        final Activity again = open(BindingAlipayAty.class, new Intent());
        waitFor(() -> "lisi@example.com".equals(text(again, R.id.edit_alipay_number)));
    }

    @Test
    public void withdrawalGoesToAlipayAndAppearsInRecords() throws Exception {
        loginAs("13800000001");
        final Activity cash = open(CashWithdrawalAty.class, new Intent());
        waitFor(() -> "张三".equals(text(cash, R.id.text_name)));
        assertEquals("可提现金额￥38.50", text(cash, R.id.text_balance));
        // 18.5 is within the 38.50 balance. The record list then shows it first as ￥18.50 with
        // status 审核中, above the user's earlier, successful withdrawal.
        type(cash, R.id.edit_money, "18.5");
        tap(cash, R.id.tv_level);
        waitFor(cash::isFinishing);
        assertEquals("提现申请已提交", plainToast());
        final Activity records = open(WithdrawalsRecordAty.class, new Intent());
        final RecyclerView rv = records.findViewById(R.id.recyclerView);
        waitFor(() -> count(rv) == 2);
        assertEquals("￥18.50", text(row(rv, 0), R.id.text_money));
        assertEquals("审核中", text(row(rv, 0), R.id.text_status));
        assertEquals("提现成功", text(row(rv, 1), R.id.text_status));
    }

    @Test
    public void withdrawalRefusesEmptyAmountAndAmountAboveBalance() throws Exception {
        loginAs("13800000001");
        final Activity cash = open(CashWithdrawalAty.class, new Intent());
        waitFor(() -> "可提现金额￥38.50".equals(text(cash, R.id.text_balance)));
        // An empty amount is refused at once, so plainToast is read straight away, while the
        // over-balance refusal below needs waitFor.
        tap(cash, R.id.tv_level);
        assertEquals("提现金额不能为空", plainToast());
        // 38.51 is one cent above the 38.50 balance, the smallest amount that must be refused.
        type(cash, R.id.edit_money, "38.51");
        tap(cash, R.id.tv_level);
        waitFor(() -> "提现金额不能大于可提现余额".equals(plainToast()));
        assertFalse(cash.isFinishing());
    }

    @Test
    public void emptyWithdrawalRecordsShowTheEmptyText() throws Exception {
        loginAs("13800000002");
        final Activity records = open(WithdrawalsRecordAty.class, new Intent());
        // User 13800000002 has no records, so tv_null becomes visible and the list is hidden.
        waitFor(() -> records.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void expiredSessionSendsTheWalletToLogin() throws Exception {
        loginAs("13800000001");
        // After login, MyStatic.token is replaced with "expired". The wallet's load then has to
        // end in the relogin toast with LoginAty as the next screen.
        MyStatic.token = "expired";
        open(MyRedAty.class, new Intent());
        waitFor(() -> "登录已失效，请重新登录".equals(plainToast()));
        assertEquals(LoginAty.class.getName(), nextScreen());
    }
}
