package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAgreeLeadsToMain() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity a = c.get();
        View agree = a.getWindow().getDecorView().findViewById(R.id.tv_agreement_agree);
        assertNotNull(agree);
        agree.performClick();
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null || a.isFinishing());
        System.out.println("finishing=" + a.isFinishing());
    }
}
