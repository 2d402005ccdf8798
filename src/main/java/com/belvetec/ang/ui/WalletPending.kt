package com.belvetec.ang.ui

import androidx.appcompat.app.AppCompatActivity

// Stand in for screens other issues write, so that the first commit's lines starting them compile unchanged:
// HomeActivity (home issue; CouponActivity's "use").
// Delete each line when its real screen joins the build.
class HomeActivity : AppCompatActivity()
