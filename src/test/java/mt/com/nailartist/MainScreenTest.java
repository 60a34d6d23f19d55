/*
 * Checks that the main screen builds two titled tabs, and that clicking the second tab's view
 * switches the pager and marks the history fragment as the visible page.
 */
package mt.com.nailartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;

import mt.com.nailartist.fragments.HistoryOrderFragment;

public class MainScreenTest extends AppTest {

    @Test
    public void startsWithBothTabsAndTappingHistoryShowsItsPage() {
        start(null);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.order_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("当前订单", tabs.getTabAt(0).getText());
        assertEquals("历史订单", tabs.getTabAt(1).getText());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();

        // Clicking the view at index 1 of the tab strip moves the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.order_viewpager)).getCurrentItem());
        // Index 1 in the manager's fragment list is the history fragment here.
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(shown instanceof HistoryOrderFragment && shown.getUserVisibleHint());
    }
}
