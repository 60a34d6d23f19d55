/*
 * Finds the views of a WXEntryActivity layout by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view given to it. Call unbind at
 * most once, because it drops its target and throws if called again.
 */
package mt.com.nailartist.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mt.com.nailartist.CustomView.AnimTextView;
import mt.com.nailartist.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name goes into that error message.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSwitch = Utils.findRequiredViewAsType(source, R.id.user_switch, "field 'userSwitch'", Switch.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'userMoney'", AnimTextView.class);
    target.orderTabs = Utils.findRequiredViewAsType(source, R.id.order_tabs, "field 'orderTabs'", TabLayout.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
    target.historyMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'historyMoney'", AnimTextView.class);
    target.historyMoneyLl = Utils.findRequiredViewAsType(source, R.id.history_money_ll, "field 'historyMoneyLl'", LinearLayout.class);
    target.myMoneyLl = Utils.findRequiredViewAsType(source, R.id.my_money_ll, "field 'myMoneyLl'", LinearLayout.class);
    target.applyMoney = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'applyMoney'", Button.class);
    target.notLoginText = Utils.findRequiredViewAsType(source, R.id.not_login_text, "field 'notLoginText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind fail on the null check above.
    this.target = null;

    // After this the activity no longer holds these views, and any later use of these fields sees
    // null.
    target.userPhoto = null;
    target.userName = null;
    target.userSwitch = null;
    target.startTime = null;
    target.endTime = null;
    target.userMoney = null;
    target.orderTabs = null;
    target.orderViewpager = null;
    target.historyMoney = null;
    target.historyMoneyLl = null;
    target.myMoneyLl = null;
    target.applyMoney = null;
    target.notLoginText = null;
  }
}
