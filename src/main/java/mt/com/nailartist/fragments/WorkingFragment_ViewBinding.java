/*
 * Performs the view binding for WorkingFragment: the constructor finds each bound view by id in
 * the given root and stores it in the fragment's package-visible field, and unbind sets those
 * fields back to null. The fragment receives an instance from ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package mt.com.nailartist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mt.com.nailartist.R;

public class WorkingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null on unbind, which is how a second unbind is detected.
   */
  private WorkingFragment target;

  @UiThread
  public WorkingFragment_ViewBinding(WorkingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or its view
    // has another type, so the layout must contain all eleven views.
    target.orderFinish = Utils.findRequiredViewAsType(source, R.id.order_finish, "field 'orderFinish'", Button.class);
    target.orderFinishImg = Utils.findRequiredViewAsType(source, R.id.order_finish_img, "field 'orderFinishImg'", ImageView.class);
    target.orderRl = Utils.findRequiredViewAsType(source, R.id.order_rl, "field 'orderRl'", RelativeLayout.class);
    target.getMoneyTips = Utils.findRequiredViewAsType(source, R.id.get_money_tips, "field 'getMoneyTips'", TextView.class);
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.order_number_text, "field 'orderNumberText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'orderTimeText'", TextView.class);
    target.orderMoneyText = Utils.findRequiredViewAsType(source, R.id.order_money_text, "field 'orderMoneyText'", TextView.class);
    target.selfMoneyText = Utils.findRequiredViewAsType(source, R.id.self_money_text, "field 'selfMoneyText'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.orderTelephoneText = Utils.findRequiredViewAsType(source, R.id.order_telephone_text, "field 'orderTelephoneText'", TextView.class);
    target.preTimeText = Utils.findRequiredViewAsType(source, R.id.pre_time_text, "field 'preTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingFragment target = this.target;
    // A second unbind throws instead of doing nothing, so every bind must be matched by exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here every bound field is null; WorkingFragment's request callbacks check getView()
    // before writing to them.
    target.orderFinish = null;
    target.orderFinishImg = null;
    target.orderRl = null;
    target.getMoneyTips = null;
    target.orderNumberText = null;
    target.orderTimeText = null;
    target.orderMoneyText = null;
    target.selfMoneyText = null;
    target.orderAddressText = null;
    target.orderTelephoneText = null;
    target.preTimeText = null;
  }
}
