package com.belvetec.ang.ui

import androidx.appcompat.app.AppCompatActivity

// Stand in for screens other issues write, so that the first commit's lines starting them compile unchanged:
// PayConfirmActivity (buy issue; BalanceRechargeActivity) and HomeActivity (home issue; CouponActivity's "use"),
// OrderListActivity (buy issue; the Me tab's orders row).
// Delete each line when its real screen joins the build.
class PayConfirmActivity : AppCompatActivity()
class HomeActivity : AppCompatActivity()
class OrderListActivity : AppCompatActivity()
