/*
 * Holds the fifteen views of the settings screen, found by id once in the constructor and then
 * kept in final fields. Some rows are the layouts themselves (rlVersion, llBah, rlClean) with
 * separate text fields (tvVersion, tvBah, tvCache), so a click listener goes on the row while the
 * value text goes into the matching field.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_setup.xml. */
public class ActivitySetupBinding extends ViewDataBinding {
    public final View statusBarSetup;
    public final TextView ivSetupBack;
    public final RelativeLayout rlVersion;
    public final TextView tvVersion;
    public final LinearLayout llBah;
    public final TextView tvBah;
    /**
     * rlYszc, rlYhxy, llListPrivacy and llListSdk are declared as TextView despite their prefixes;
     * the layout must give these ids a TextView or a subclass, or the generic findViewById
     * assignment throws ClassCastException.
     */
    public final TextView rlYszc;
    public final TextView rlYhxy;
    public final TextView llListPrivacy;
    public final TextView llListSdk;
    public final RelativeLayout rlClean;
    public final TextView tvCache;
    public final SwitchCompat switcher;
    public final TextView rlCancellation;
    public final TextView tvLoginOut;

    public ActivitySetupBinding(View root) {
        super(root);
        statusBarSetup = root.findViewById(R.id.status_bar_setup);
        ivSetupBack = root.findViewById(R.id.iv_setup_back);
        rlVersion = root.findViewById(R.id.rl_version);
        tvVersion = root.findViewById(R.id.tv_version);
        llBah = root.findViewById(R.id.ll_bah);
        tvBah = root.findViewById(R.id.tv_bah);
        rlYszc = root.findViewById(R.id.rl_yszc);
        rlYhxy = root.findViewById(R.id.rl_yhxy);
        llListPrivacy = root.findViewById(R.id.ll_list_privacy);
        llListSdk = root.findViewById(R.id.ll_list_sdk);
        rlClean = root.findViewById(R.id.rl_clean);
        tvCache = root.findViewById(R.id.tv_cache);
        switcher = root.findViewById(R.id.switcher);
        rlCancellation = root.findViewById(R.id.rl_cancellation);
        tvLoginOut = root.findViewById(R.id.tv_login_out);
    }
}
