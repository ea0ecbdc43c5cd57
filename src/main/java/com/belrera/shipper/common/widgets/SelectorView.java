/*
 * Three labelled text views each open a PopupMenu built from parallel arrays of display names and
 * query values. The type and status menus take their arrays from string resources, while the cargo
 * class menu is assembled at each click from the list that AccountManager holds. A pick stores its
 * value in one of three fields through a Setter lambda, changes the view's text and calls the
 * OnSelectListener. The owner then reads the stored fields with getParams to build its request.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filter bar over a task list: task type, task status and cargo class. Each opens a menu of its
 * choices; a choice other than the first ("all") becomes a query parameter (getParams), and the
 * listener is told to reload.
 */
public class SelectorView extends BaseLinearLayout {

    /**
     * Fires after every pick, the "all" entry included, so the owner can rebuild its query and
     * reload.
     */
    public interface OnSelectListener {
        void onSelect();
    }

    private TextView mTypeView;
    private TextView mStateView;
    private TextView mCargoClassView;
    /**
     * Null means that no filter is picked, and getParams then leaves the key out.
     */
    private String mType;
    private String mState;
    private String mCargoClass;
    private OnSelectListener mListener;

    public SelectorView(Context context) {
        super(context);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_selector;
    }

    @Override
    protected void initView() {
        mTypeView = findViewById(R.id.selector_type);
        mStateView = findViewById(R.id.selector_state);
        mCargoClassView = findViewById(R.id.selector_cargo_class);
        // The names and values arrays must have the same length and order, because a menu item's
        // index selects from both.
        mTypeView.setOnClickListener(v -> showMenu(mTypeView,
                getResources().getStringArray(R.array.selector_type_names),
                getResources().getStringArray(R.array.selector_type_values), value -> mType = value));
        mStateView.setOnClickListener(v -> showMenu(mStateView,
                getResources().getStringArray(R.array.selector_state_names),
                getResources().getStringArray(R.array.selector_state_values), value -> mState = value));
        // The list is rebuilt on each click, so the menu reflects whatever AccountManager holds at
        // that moment.
        mCargoClassView.setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            names.add(getContext().getString(R.string.selector_cargo_class_all));
            // The "all" entry's value is only a placeholder that keeps the indexes aligned;
            // picking index 0 stores null, never this string.
            values.add("");
            List<CargoTypeBean.DataBean.ItemsBean> items = AccountManager.getInstance().getCargoTypeList();
            // A null cargo type list leaves a menu with just the "all" entry.
            for (int i = 0; items != null && i < items.size(); i++) {
                names.add(items.get(i).name);
                values.add(String.valueOf(items.get(i).id));
            }
            showMenu(mCargoClassView, names.toArray(new String[0]), values.toArray(new String[0]),
                    value -> mCargoClass = value);
        });
    }

    private interface Setter {
        void set(String value);
    }

    /**
     * The first choice means "all": it shows the view's own label again and clears the value.
     */
    private void showMenu(TextView view, String[] names, String[] values, Setter setter) {
        // The first call saves the view's own text in its tag. Later calls reuse that tag, so a
        // view already showing a picked name still gets its original label back when "all" is
        // chosen.
        CharSequence label = view.getTag() == null ? view.getText() : (CharSequence) view.getTag();
        view.setTag(label);
        PopupMenu menu = new PopupMenu(getContext(), view);
        for (int i = 0; i < names.length; i++) {
            // The item id and order both equal the array index, which the click handler reads
            // back.
            menu.getMenu().add(Menu.NONE, i, i, names[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            int index = item.getItemId();
            // For example, with names {All, A, B} and values {x, 1, 2}, picking B stores "2" and
            // shows "B"; picking All stores null and restores the label.
            setter.set(index == 0 ? null : values[index]);
            view.setText(index == 0 ? label : names[index]);
            if (mListener != null) {
                mListener.onSelect();
            }
            return true;
        });
        menu.show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Label of the status filter while no status is picked (the tab's name).
     */
    public void setStrings(String label) {
        mStateView.setText(label);
        // Clearing the tag makes the next showMenu take this new label as the text for "all".
        mStateView.setTag(null);
    }

    public void hindTypeView() {
        ViewUtil.updateViewVisibility(mTypeView, false);
    }

    public void hindStateView() {
        ViewUtil.updateViewVisibility(mStateView, false);
    }

    public void hindCargoClassView() {
        ViewUtil.updateViewVisibility(mCargoClassView, false);
    }

    /**
     * Puts the picked filters into a task list query.
     */
    public void getParams(Map<String, String> map) {
        // For example, with type "1" picked and no status or cargo class, only type=1 is added,
        // and keys already in the map stay untouched.
        if (mType != null) {
            map.put("type", mType);
        }
        if (mState != null) {
            map.put("status", mState);
        }
        if (mCargoClass != null) {
            map.put("cargo_type_id", mCargoClass);
        }
    }
}
