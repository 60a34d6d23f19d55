/*
 * Looks up the three views of the history fragment by id and stores them in its fields, then
 * clears them again on unbind. Construction binds; unbind can run once, and a second call throws
 * IllegalStateException.
 */
package mt.com.nailartist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mt.com.nailartist.R;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  @UiThread
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.historyFragmentRefresh = Utils.findRequiredViewAsType(source, R.id.history_fragment_refresh, "field 'historyFragmentRefresh'", SwipeRefreshLayout.class);
    target.noOrderTips = Utils.findRequiredViewAsType(source, R.id.no_order_tips, "field 'noOrderTips'", TextView.class);
    target.historyFragmentList = Utils.findRequiredViewAsType(source, R.id.history_fragment_list, "field 'historyFragmentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.historyFragmentRefresh = null;
    target.noOrderTips = null;
    target.historyFragmentList = null;
  }
}
