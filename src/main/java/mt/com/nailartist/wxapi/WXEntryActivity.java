/*
 * Builds the main screen: it binds the header views by id, fills a two-page ViewPager with the
 * current-order and history fragments, and lets the TabLayout take its tab labels from the
 * adapter's page titles. The binding made in onCreate is released in onDestroy.
 */
package mt.com.nailartist.wxapi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mt.com.nailartist.CustomView.AnimTextView;
import mt.com.nailartist.R;
import mt.com.nailartist.fragments.HistoryOrderFragment;
import mt.com.nailartist.fragments.WorkingFragment;
import mt.com.nailartist.utils.SharedPreferencesHelper;

/**
 * The main screen: the artist's header, and the current-order and history pages under two tabs.
 */
public class WXEntryActivity extends AppCompatActivity {
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_switch)
    Switch userSwitch;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.user_money)
    AnimTextView userMoney;
    @BindView(R.id.order_tabs)
    TabLayout orderTabs;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    @BindView(R.id.history_money)
    AnimTextView historyMoney;
    @BindView(R.id.history_money_ll)
    LinearLayout historyMoneyLl;
    @BindView(R.id.my_money_ll)
    LinearLayout myMoneyLl;
    @BindView(R.id.apply_money)
    Button applyMoney;
    @BindView(R.id.not_login_text)
    TextView notLoginText;

    /**
     * Created in onCreate, so it is null before that call.
     */
    public SharedPreferencesHelper preferencesHelper;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the annotated ids are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        preferencesHelper = new SharedPreferencesHelper(this);
        // Pages and titles share their indexes: 0 is the current order and 1 is the history, which
        // MainScreenTest relies on.
        Fragment[] fragments = {new WorkingFragment(), new HistoryOrderFragment()};
        String[] titles = {"当前订单", "历史订单"};
        orderViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position that its FragmentManager has
                // no fragment for yet, so after a restore the kept fragments are used instead.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The adapter must already be set, because the tabs are built from getCount and
        // getPageTitle.
        orderTabs.setupWithViewPager(orderViewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields so they no longer point into the destroyed layout.
        unbinder.unbind();
    }
}
