/*
 * Bottom navigation bar with three tabs, each an icon above a label, plus unread-count badges on
 * the second and third tabs. setUpView inflates the layout into this view, binds the views and
 * fills titles and the normal and selected icons in tab order. init must then be called to build
 * the tab lists, attach click handlers and highlight the first tab. A click highlights its tab and
 * passes the caller's id for it to the listener; the badge setters cap the display at "99+", and
 * getRedNum adds the badge texts back up.
 */
package com.drarerix.marry.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.drarerix.marry.R;
import com.drarerix.marry.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivityFootMenu extends LinearLayout {



    @BindView(R.id.tv_index)
    TextView tvFirstTab;
    @BindView(R.id.rl_index_tab)
    RelativeLayout rlFirstTab;
    @BindView(R.id.tv_message)
    TextView tvSecondTab;
    @BindView(R.id.rl_message_tab)
    RelativeLayout rlSecondTab;
    @BindView(R.id.tv_mine)
    TextView tvThirdTab;
    @BindView(R.id.rl_mine_tab)
    RelativeLayout rlThirdTab;


    @BindView(R.id.tv_msg_message)
    TextView tv_msg_message;

    @BindView(R.id.tv_msg_mine)
    TextView tv_msg_mine;
    private clickMenuItemListener clickMenuItemListener;
    private List<TextView> tvTab = new ArrayList<>();
    private List<RelativeLayout> rlTab = new ArrayList<>();
    private int selectedColor = R.color.help_color;
    private int color = R.color.sex_no;
    private List<String> titles = new ArrayList<>();
    /**
     * Drawable resource ids indexed by tab position 0 to 2, in the same order as titles;
     * menuSelectDrawables holds the highlighted versions.
     */
    private List<Integer> menuDrawables = new ArrayList<>();
    private List<Integer> menuSelectDrawables = new ArrayList<>();

    public void setClickMenuItemListener(MainActivityFootMenu.clickMenuItemListener clickMenuItemListener) {
        this.clickMenuItemListener = clickMenuItemListener;
    }

    public interface clickMenuItemListener {
        void clickItem(int position);
    }


    public MainActivityFootMenu(Context context) {
        super(context);
        setUpView();
    }

    public MainActivityFootMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    private void setUpView() {
        // With this as root, inflate attaches the layout to this view and returns this, so the
        // binding searches the menu itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_activity_foot_menu, this);
        ButterKnife.bind(this, view);
        titles.add(getContext().getResources().getString(R.string.index));
        titles.add(getContext().getResources().getString(R.string.message_text));
        titles.add(getContext().getResources().getString(R.string.mine));

        menuDrawables.add(R.drawable.icon_index_normal);
        menuDrawables.add(R.drawable.icon_message_nomarl);
        menuDrawables.add(R.drawable.icon_mine_normal);

        menuSelectDrawables.add(R.drawable.icon_index_sel);
        menuSelectDrawables.add(R.drawable.icon_message_sel);
        menuSelectDrawables.add(R.drawable.icon_mine_sel);
    }

    /**
     * ids needs at least three entries, one per tab. Call once after construction, since each call
     * appends the three tab views to tvTab and rlTab again.
     */
    public void init(final int[] ids) {
        tvTab.add(tvFirstTab);
        tvTab.add(tvSecondTab);
        tvTab.add(tvThirdTab);

        rlTab.add(rlFirstTab);
        rlTab.add(rlSecondTab);
        rlTab.add(rlThirdTab);

        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                tvTab.get(i).setText(titles.get(i));
                tvTab.get(i).setTextColor(ContextCompat.getColor(getContext(), color));
                Drawable drawable = ContextCompat.getDrawable(getContext(), menuDrawables.get(i));
                tvTab.get(i).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                final int position = i;
                rlTab.get(i).setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    // With no listener set, a click neither highlights the tab nor notifies
                    // anyone.
                    if (clickMenuItemListener != null) {
                        // When UserUtils.isToLogin returns true, the click stops here, before the
                        // highlight and the listener, so the selected tab stays as it was.
                        if (UserUtils.isToLogin(getContext())){
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        setMenuItemClick(position);
                        // The listener gets the caller's id, not the position; with ids {7, 8, 9},
                        // tapping the third tab passes 9.
                        clickMenuItemListener.clickItem(ids[position]);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
        // Highlights the first tab without notifying the listener.
        setMenuItemClick(0);
    }

    /**
     * position must be 0 to 2. Every tab is reset to the normal color and icon first, so exactly
     * one tab looks selected afterwards.
     */
    public void setMenuItemClick(int position) {
        for (int i = 0; i < tvTab.size(); i++) {
            tvTab.get(i).setTextColor(ContextCompat.getColor(getContext(), color));
            Drawable drawable = ContextCompat.getDrawable(getContext(), menuDrawables.get(i));
            tvTab.get(i).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        tvTab.get(position).setTextColor(ContextCompat.getColor(getContext(), selectedColor));
        Drawable drawable = ContextCompat.getDrawable(getContext(), menuSelectDrawables.get(position));
        tvTab.get(position).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }






    public void setNoReadMsgView(int num) {
        if (num <= 0) {
            // The text is also set to "0" so that getRedNum still parses a hidden badge as zero.
            tv_msg_message.setVisibility(View.GONE);
            //清空未读数
            tv_msg_message.setText("0");
        } else {
            // For example, 150 shows "99+" and 7 shows "7".
            if (num > 99) {
                tv_msg_message.setText("99+");
            } else {
                tv_msg_message.setText(String.valueOf(num));
            }
            tv_msg_message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rules as setNoReadMsgView, applied to the third tab's badge.
     */
    public void setNoReadMineMsgView(int num) {
        if (num <= 0) {
            tv_msg_mine.setVisibility(View.GONE);
            tv_msg_mine.setText("0");
        } else {
            if (num > 99) {
                tv_msg_mine.setText("99+");
            } else {
                tv_msg_mine.setText(String.valueOf(num));
            }
            tv_msg_mine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Adds the two badge numbers as displayed; empty text or "99+" adds nothing, so message "5"
     * with mine "99+" gives 5.
     */
    public int getRedNum() {
        int redNum = 0;
        if (!TextUtils.isEmpty(tv_msg_mine.getText().toString())&&!"99+".equals(tv_msg_mine.getText().toString())) {
            redNum = redNum + Integer.parseInt(tv_msg_mine.getText().toString());
        }
        if (!TextUtils.isEmpty(tv_msg_message.getText().toString())&&!"99+".equals(tv_msg_message.getText().toString())) {
            redNum = redNum + Integer.parseInt(tv_msg_message.getText().toString());
        }
        return redNum;
    }


}
