/*
 * Shows one task's details, chosen by an int id passed in the open bundle, and offers the actions
 * its current state allows. requestDatas, later resumes and bus events ask the presenter for
 * details. TaskDetailsRs receives them, reads the state from the shared TaskStateHelper, swaps in
 * a matching child fragment, rebuilds the title-bar "more" menu and the bottom action button, and
 * keeps a one-item TaskWaybillBean copy for the edit action. The menu items are built once in
 * initMoreFunc and read fields at tap time, so they act on whatever mDataBean and bean hold then.
 * Confirmations go through showHintWindow, whose type code picks the call; payment, price
 * confirmation and contract signing call CommonLoader directly and then refetch or finish.
 */
package com.belrera.shipper.detail.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.common_client.R2;
import com.event.EventBus;
import com.framework_library.base.BaseActivity;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.AuthenticationWidow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;
import com.belrera.shipper.manage.window.TaskPriceWindow;
import com.belrera.shipper.me.ui.ComplainAddFragment;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.me.ui.SignContractFragment;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.belrera.shipper.release.ui.WHSystemDispatchOrderFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ScreenUtils;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.otto.Subscribe;

/**
 * Back-navigating page driven by a TaskDetailsContract presenter; mTitleView, mPresenter, finish,
 * registerBus and unRegisterBus are inherited from the base fragment.
 */
public class TaskDetailsFragment extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {


    /**
     * taskInfoView is filled from each response, taskStateView is the coloured state banner, and
     * mFrameLayout hosts the state-specific child fragment. signContractBtn is the single bottom
     * action, and doubleParent holds the mLeftBtn/mRightBtn pair used for states 301 and 302.
     */
    @BindView(R2.id.taskInfoView)
    TaskCityInfoView taskInfoView;
    @BindView(R2.id.taskStateView)
    TaskStateView taskStateView;
    @BindView(R2.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R2.id.sign_contract_btn)
    DrawableTextView signContractBtn;
    @BindView(R2.id.doubleParent)
    LinearLayout doubleParent;
    @BindView(R2.id.leftBtn)
    TextView mLeftBtn;
    @BindView(R2.id.rightBtn)
    TextView mRightBtn;
    /**
     * Task id from the "id" argument; it stays 0 when no arguments were passed. Every presenter
     * and loader call in this page uses it.
     */
    private int id;
    /**
     * Menu items created in initMoreFunc and combined into moreFunc by the state tables; taskPrice
     * stays null unless the user is an admin.
     */
    MoreFuncWindow.MoreFunc taskReceipt;
    MoreFuncWindow.MoreFunc taskContract;
    MoreFuncWindow.MoreFunc taskException;
    MoreFuncWindow.MoreFunc taskEdit;
    MoreFuncWindow.MoreFunc taskCancel;
    MoreFuncWindow.MoreFunc taskService;
    MoreFuncWindow.MoreFunc taskRemove;
    MoreFuncWindow.MoreFunc taskComplain;
    MoreFuncWindow.MoreFunc taskPrice;
    MoreFuncWindow.MoreFunc taskUpload;
    /**
     * Latest task data from TaskDetailsRs; it is null until the first response, which the
     * complaint and edit items check for.
     */
    private TaskDetailsBean.DataBean mDataBean;
    /**
     * One-item waybill wrapper rebuilt on each response; taskEdit passes its first item on, and
     * onDestroy clears it.
     */
    private TaskWaybillBean bean;
    /**
     * Bid id taken from latest_bid in a 202 or 203 response, or 0 if there is none; the type-8
     * hint confirmation sends it.
     */
    private int task_bid_id;
    /**
     * Starts true. The default branches of the button-style methods set it false and nothing here
     * sets it back, so once it is cleared TaskDetailsRs no longer applies the 56 dp bottom margin
     * itself.
     */
    private boolean bottom = true;
    /**
     * Payment-password dialog and its views, inflated once in initGlobalViews; the content view is
     * attached each time the pay action in setButtonStyle opens it.
     */
    private Dialog detailDialog;
    private Button payBtn;
    private View detailDialogView;
    private TextView payPasswordText, payPasswordTitle;
    /**
     * Entries for the title-bar menu. It is null until the first TaskDetailsRs, so tapping the
     * icon before then does nothing, and it is rebuilt on every response.
     */
    private MoreFuncWindow.MoreFunc[] moreFunc;
    //跳转
    public static void open(Context context, int id) {
        // From a BaseActivity, navigation waits for PermissionHelper's location-check callback;
        // any other context opens the page at once. Both paths put the id under the "id" key that
        // getIntentParams reads.
        if (context instanceof BaseActivity) {
            PermissionHelper.checkLocationPermission((BaseActivity) context, v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
        }
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, id keeps its default of 0.
        if (getArguments() != null) {
            this.id = getArguments().getInt("id");
        }
    }

    /**
     * Creates a presenter bound to this view; confirmOrCancelPrice and sendPay call this again for
     * their refetches.
     */
    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        // initMoreFunc runs before the title listeners so the item objects exist. registerBus
        // enables the @Subscribe handlers below and is paired with unRegisterBus in onDestroy.
        setTitle();
        initMoreFunc();
        registerBus();
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, view -> finish());
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("运单详情");
        // The more icon is tinted black. Its listener reads moreFunc at tap time, so it shows
        // whatever the latest response built.
        mTitleView.setRightIcon(TintDrawableUtils.tintListDrawable(getContext().getResources().getDrawable(R.mipmap.more_icon), getContext().getResources().getColorStateList(R.color.black)), view -> {
            if (moreFunc != null) {
                MoreFuncWindow.newInstance(getContext(), moreFunc).show();
            }
        });
        //保存id
        TaskStateHelper.getInstance().setId(id);
        //初始化设置支付密码Dialog
        detailDialogView = View.inflate(getContext(), R.layout.task_pay_layout, null);
        // The dialog can be dismissed by back or by a touch outside. Its content view is not set
        // here but just before each show in setButtonStyle.
        detailDialog = new Dialog(getContext(), R.style.dialog);
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.setCancelable(true);
        //支付对话框相关配置
        payPasswordTitle = ((TextView) detailDialogView.findViewById(R.id.pay_password_title));
        payPasswordText = (TextView) detailDialogView.findViewById(R.id.pay_password_text);
        // Masks the typed text as a password.
        payPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        payBtn = (Button) detailDialogView.findViewById(R.id.pay_btn);
        // Checks run in order: empty text first, then length. For example "12345" (5 characters)
        // is rejected, while "123456" passes and opens the type-13 confirmation, whose confirm
        // path calls sendPay, which reads this same field.
        payBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(payPasswordText.getText())) {
                showToast("请输入支付密码");
            } else if (payPasswordText.getText().length() < 6) {
                showToast("支付密码必须大于6位字符");
            } else {
                showHintWindow("取消", "确认", "是否确认发起付款？", 13);
            }
        });
    }

    @Override
    protected void requestDatas() {
        // The spinner is dismissed in TaskDetailsRs when data arrives, or by the showToast
        // override.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.getTaskDetails(this.id);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_task_details;
    }

    /**
     * False until the first onResume has run.
     */
    boolean onResume;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Every later resume, such as coming back from a page
        // opened here, refetches so the state-dependent UI is current.
        if (onResume) {
            mPresenter.getTaskDetails(this.id);
        }
        onResume = true;
    }

    /**
     * Presenter callback with fresh task data. The state comes from TaskStateHelper, not from
     * dataBean. It first picks the child fragment and banner colour, then the menu and bottom
     * button, and last builds the waybill copy.
     */
    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean dataBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        mDataBean = dataBean;
        //当前状态--显示对应Fragment，设置相关控件状态
        int state = TaskStateHelper.getInstance().getState();
        Fragment fragment = null;
        taskInfoView.setData(dataBean);
        // States 5 and 6 leave fragment null, so the frame keeps its current child, and states not
        // listed fall back to DetailsFragment1. For example, state 7 with type 0 gets
        // DetailsFragment7 on green, while state 7 with any other type gets DetailsFragment3 on
        // blue.
        switch (state) {
            case 3:
            case 7:
            case 11:
            case 12:
            case 13:
            case 14:
            case 301:
            case 302:
            case 303:
            case 401:
            case 402:
            case 403:
                if (dataBean.type == 0 && state == 7) {
                    fragment = DetailsFragment7.getInstance(dataBean);
                    taskStateView.setBackGroundColor(R.color.c_00cc0e);
                } else {
                    taskStateView.setBackGroundColor(R.color.c_00bbe0);
                    fragment = DetailsFragment3.getInstance(dataBean);
                }
                break;
            case 5:
            case 6:
                break;
            case 8:
            case 9:
            case 15:
                // States 8, 9 and 15 share the red banner.
                fragment = DetailsFragment8.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_fe3b31);
                break;
            case 16:
                // State 16 uses the same green layout as state 7 with type 0.
                fragment = DetailsFragment7.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00cc0e);
                break;
            case 202:
            case 203:
                // Kept for the type-8 bid confirmation; it is 0 when there is no latest bid.
                task_bid_id = dataBean.latest_bid == null ? 0 : dataBean.latest_bid.id;
                fragment = DetailsFragment202.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                break;
            case 204:
                fragment = DetailsFragment204.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                break;
            default:
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                fragment = DetailsFragment1.getInstance(dataBean);
                break;
        }
        //配置“更多”函数
        mTitleView.mRightIconView.setVisibility(View.VISIBLE);
        // setDriverMoreFunc may hide the icon that was just shown, and setDriverButtonStyle may
        // clear bottom before the margin check below. addComplainMoreFunc must run after the menu
        // is set, because it extends that menu.
        setDriverMoreFunc(state);
        setDriverButtonStyle(state, dataBean);
        addComplainMoreFunc();
        // The 56 dp bottom margin on the child frame leaves room for the bottom button; it is
        // applied here only while bottom is true.
        if (bottom) {
            ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
        }
        //刷新数据
        taskStateView.setData();
        // For status 4, a visible bottom button gets the sign icon on its left.
        if (signContractBtn.getVisibility() == View.VISIBLE) {
            if (dataBean.status == 4) {
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
            }
        }
        // The host's FragmentManager puts the child into R.id.frameLayout, replacing the previous
        // one.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout, fragment);
            fragmentTransaction.commit();
        }
        // Copies the fields the edit screens need into a new one-item waybill; nr_flag also takes
        // need_reply. taskEdit reads items.get(0).
        bean = new TaskWaybillBean();
        TaskWaybillBean.DataBean database = new TaskWaybillBean.DataBean();
        bean.data = database;
        bean.data.items = new ArrayList<>();
        TaskWaybillBean.DataBean.ItemsBean itemsBean = new TaskWaybillBean.DataBean.ItemsBean();
        itemsBean.task_nodes = dataBean.task_nodes;
        itemsBean.cargo_type_id = dataBean.cargo_type_id;
        itemsBean.plan_truck_type_id = dataBean.plan_truck_type_id;
        itemsBean.cargo_name = dataBean.cargo_name;
        itemsBean.price = dataBean.price;
        itemsBean.old_price = dataBean.old_price;
        itemsBean.plan_truck_type = dataBean.plan_truck_type;
        itemsBean.memo = dataBean.memo;
        itemsBean.type = dataBean.type;
        itemsBean.bid_type = dataBean.bid_type;
        itemsBean.max_price = dataBean.max_price;
        itemsBean.old_max_price = dataBean.old_max_price;
        itemsBean.temperature_controller = dataBean.temperature_controller;
        itemsBean.need_invoice = dataBean.need_invoice;
        itemsBean.need_reply = dataBean.need_reply;
        itemsBean.nr_flag = dataBean.need_reply;
        itemsBean.bid_price_end_time = dataBean.bid_price_end_time;
        itemsBean.erp_no = dataBean.erp_no;
        itemsBean.oil = dataBean.oil;
        itemsBean.out_moeny = dataBean.out_moeny;
        itemsBean.owner_pay_moeny = dataBean.owner_pay_moeny;
        itemsBean.is_nh = dataBean.is_nh;
        itemsBean.is_network = dataBean.is_network;
        itemsBean.ver = dataBean.ver;
        itemsBean.agent_admin_id = dataBean.agent_admin_id;
        itemsBean.is_fp = dataBean.is_fp;
        itemsBean.lv = dataBean.lv;
        itemsBean.price_reduction = dataBean.price_reduction;
        bean.data.items.add(itemsBean);

    }


    /**
     * Appends taskComplain by copying the menu into an array one slot longer. For example, a
     * 2-item menu [a, b] becomes [a, b, taskComplain], and a null menu becomes just
     * [taskComplain].
     */
    private void addComplainMoreFunc() {
        int length = moreFunc == null ? 0 : moreFunc.length;
        MoreFuncWindow.MoreFunc[] moreFunc2 = new MoreFuncWindow.MoreFunc[length + 1];
        for (int i = 0; i < length; i++) {
            moreFunc2[i] = moreFunc[i];
        }
        moreFunc2[length] = taskComplain;
        moreFunc = moreFunc2;
    }

    public void onViewClicked() {
    }

    /**
     * Presenter callback that closes this page.
     */
    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Bottom-button setup keyed by state. It first hides the two-button row, then shows at most
     * one action. In branches whose condition fails, signContractBtn keeps its previous
     * visibility; only the default branch hides it and clears bottom.
     */
    private void setButtonStyle(int state, TaskDetailsBean.DataBean dataBean) {
        ViewUtil.updateViewVisibility(doubleParent, false);
        switch (state) {
            case 11:
            case 17:
                // Requires a non-zero task type, a super-company account and an admin user; the
                // button then opens ChangePriceFragment with the full task data.
                if (dataBean.type != 0 && AccountManager.getInstance().isSuperCompany() && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("发起价格确认");
                    signContractBtn.setOnClickListener(v -> ChangePriceFragment.open(getContext(), dataBean));
                }
                break;
            case 202:
            case 203:
                // Hidden for WH network tasks. Otherwise only admins see the bid list, with the
                // user checked null-safely down to the user object; the list opens with the task
                // id and NH flag.
                if (dataBean.isWHAndNetwork()) {
                    signContractBtn.setVisibility(View.GONE);
                } else if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("查看竞价列表");
                    signContractBtn.setOnClickListener(v -> SelectTaskPriceFragment.open(getContext(), dataBean.id, dataBean.isNH()));
                } else {
                    signContractBtn.setVisibility(View.GONE);
                }
                break;
            case 13:
            case 15:
                if (AccountManager.getInstance().isSuperCompany()) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("发起付款");
                    // Attaches the password layout to the dialog before each show; the pay button
                    // inside it runs the validation set up in initGlobalViews.
                    signContractBtn.setOnClickListener(v -> {
                        detailDialog.setContentView(detailDialogView);
                        detailDialog.show();
                    });
                }
                break;
            case 302:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                // Two-button row: the left button rejects and the right one accepts, each only
                // when a presenter exists.
                ViewUtil.updateViewVisibility(doubleParent, true);
                mRightBtn.setText("确认承运");
                mLeftBtn.setOnClickListener(v -> {
                    if (mPresenter != null)
                        mPresenter.rejectTask(id);
                });
                mRightBtn.setOnClickListener(v -> {
                    if (mPresenter != null)
                        mPresenter.acceptTask(id);
                });
                break;
            case 401:
                // State 401 shows the sign button here without changing its icon or colour;
                // signContract asks for confirmation first.
                signContractBtn.setText("签署合同");
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setOnClickListener(v -> signContract(getContext(), id));
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                bottom = false;
                break;
        }
    }

    /**
     * Driver variant; TaskDetailsRs calls this one. Unlike setButtonStyle, it never touches
     * doubleParent. Several branches set the 56 dp margin themselves, so that margin still applies
     * after bottom was cleared.
     */
    private void setDriverButtonStyle(int state, TaskDetailsBean.DataBean dataBean1) {
        switch (state) {
            case 12:
                // Only when no agent admin is attached. The dialog's ok callback sends state 0 and
                // its no callback sends state 1 to confirmOrCancelPrice.
                if (dataBean1.agent_admin == null) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("接受/不接受价格");
                    signContractBtn.setOnClickListener(v -> {
                        PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否确认接受此价格", "不接受", "确认接受", true, new PromptManager.CommonDialogCallback() {
                            @Override
                            public void onOkClick() {
                                confirmOrCancelPrice(id, 0);
                            }

                            @Override
                            public void onNoClick() {
                                confirmOrCancelPrice(id, 1);
                            }
                        });
                    });
                }
                break;
            case 202:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("修改价格");
                signContractBtn.setBackgroundResource(R.color.c_1a2027);
                // Pre-fills BidFragment with this user's latest bid price and unit price, or 0 for
                // each when there is no such bid; need_invoice == 1 becomes the boolean flag.
                signContractBtn.setOnClickListener(v -> BidFragment.open(getContext(), id, dataBean1.my_latest_bid == null ? 0 : dataBean1.my_latest_bid.price, dataBean1.need_invoice == 1, dataBean1.bid_type, dataBean1.cargo_weight, dataBean1.my_latest_bid == null ? 0 : dataBean1.my_latest_bid.unit_price, dataBean1.max_price, dataBean1.price_reduction, dataBean1.distance, dataBean1));
                break;
            case 201:
            case 203:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即出价");
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.detail_price_icon, 0, 0, 0);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(v -> {
                    // A first bid, so both prices start at 0.0f.
                    BidFragment.open(getContext(), id, 0.0f, dataBean1.need_invoice == 1, dataBean1.bid_type, dataBean1.cargo_weight, 0.0f, dataBean1.max_price, dataBean1.price_reduction, dataBean1.distance, dataBean1);
                });
                break;
            case 204:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即抢单");
                signContractBtn.setBackgroundResource(R.color.c_ffac1c);
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.os_icon, 0, 0, 0);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(v -> {
                    // Asks for confirmation first. Only the positive button calls applyTask, and
                    // both buttons dismiss the dialog.
                    new AlertDialog.Builder(getContext())
                            .setMessage("确定抢单？")
                            .setPositiveButton("确认", (di, which) -> {
                                if (mPresenter != null)
                                    mPresenter.applyTask(id);
                                di.dismiss();
                            }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).setCancelable(true).show();
                });
                break;
            case 401:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("签署合同");
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
                // Green background and sign icon; the tap goes through signContract's confirmation
                // dialog.
                signContractBtn.setBackgroundResource(R.color.c_00cc0e);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(v -> signContract(getContext(), id));
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                bottom = false;
                break;
        }
    }

    /**
     * 设置货代角色的UI
     */
    private void setAgentButtonStyle(int state, TaskDetailsBean.DataBean dataBean) {
        // Same pattern as the driver variant, plus a company-status check before bidding or
        // grabbing, and the vehicle-assignment states 301 and 303.
        switch (state) {
            case 12:
                if (dataBean.agent_admin == null) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("接受/不接受价格");
                    // Goes through showHintWindow with type 12, so both confirm and decline end in
                    // confirmOrCancelPrice.
                    signContractBtn.setOnClickListener(v -> showHintWindow("不接受", "确认接受", "是否确认接受此价格？", 12));
                }
                break;
            case 301:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                ViewUtil.updateViewVisibility(doubleParent, true);
                mLeftBtn.setOnClickListener(v -> {
                    if (mPresenter != null)
                        mPresenter.rejectTask(id);
                });
                // Reads the first task node, so task_nodes must be non-empty. The hint is built
                // now, not on tap, as "需在 <plan_time> 到达 <province> <city> <county> <address>",
                // with an empty county when county_name is null.
                TaskNodesBean taskNodesBean1 = dataBean.task_nodes.get(0);
                String hint = "需在 " + taskNodesBean1.plan_time + " 到达 " + taskNodesBean1.province_name + " " + taskNodesBean1.city_name + " " + (taskNodesBean1.county_name != null ? taskNodesBean1.county_name : "") + " " + taskNodesBean1.address;
                mRightBtn.setOnClickListener(v -> AssignCarFragment.open(getContext(), id, hint, dataBean));
                break;
            case 202:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("修改价格");
                signContractBtn.setBackgroundResource(R.color.c_1a2027);
                signContractBtn.setOnClickListener(v -> BidFragment.open(getContext(), id, dataBean.my_latest_bid == null ? 0 : dataBean.my_latest_bid.price, dataBean.need_invoice == 1, dataBean.bid_type, dataBean.cargo_weight, dataBean.my_latest_bid == null ? 0 : dataBean.my_latest_bid.unit_price, dataBean.max_price, dataBean.price_reduction, dataBean.distance, dataBean));
                break;
            case 201:
            case 203:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即出价");
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.detail_price_icon), null, null, null);
                signContractBtn.setOnClickListener(v -> {
                    // For a company status other than 2, an empty isPop() opens the authentication
                    // window and any other value shows an info dialog with empty callbacks. Only
                    // status 2 reaches BidFragment.
                    if (AccountManager.getInstance().getCompanyStatus() != 2) {//未通过
                        if (TextUtils.isEmpty(AccountManager.getInstance().isPop())) {//认证页面
                            AuthenticationWidow.init(getContext());
                        } else {//提示窗
                            PromptManager.getIMPL().showCommonDialog(getContext(), "", "企业未完成认证，请前往个人中心认证。", "知道了", "", new PromptManager.CommonDialogCallback() {

                                @Override
                                public void onOkClick() {
                                }

                                @Override
                                public void onNoClick() {

                                }
                            });
                        }
                    } else {
                        BidFragment.open(getContext(), id, 0.0f, dataBean.need_invoice == 1, dataBean.bid_type, dataBean.cargo_weight, 0.0f, dataBean.max_price, dataBean.price_reduction, dataBean.distance, dataBean);
                    }

                });
                break;
            case 204:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即抢单");
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.os_icon), null, null, null);
                signContractBtn.setBackgroundResource(R.color.c_ffac1c);
                // Same status check as bidding, but with different dialog text; status 2 leads to
                // the grab confirmation that calls applyTask.
                signContractBtn.setOnClickListener(v -> {
                    if (AccountManager.getInstance().getCompanyStatus() != 2) {//未通过
                        if (TextUtils.isEmpty(AccountManager.getInstance().isPop())) {//认证页面
                            AuthenticationWidow.init(getContext());
                        } else {//提示窗
                            PromptManager.getIMPL().showCommonDialog(getContext(), "", "管理员正在认证", "知道了", "", new PromptManager.CommonDialogCallback() {

                                @Override
                                public void onOkClick() {
                                }

                                @Override
                                public void onNoClick() {

                                }
                            });
                        }
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage("确定抢单？")
                                .setPositiveButton("确认", (DialogInterface di, int which) -> {
                                    if (mPresenter != null)
                                        mPresenter.applyTask(id);
                                    di.dismiss();
                                }).setNegativeButton("取消", (DialogInterface dialog1, int which) -> {
                                    dialog1.dismiss();
                                }).setCancelable(true).show();
                    }

                });
                break;
            case 401:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("签署合同");
                signContractBtn.setBackgroundResource(R.color.c_00cc0e);
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
                signContractBtn.setOnClickListener(v -> signContract(getContext(), id));
                break;
            case 303:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.detail_assign_icon), null, null, null);
                signContractBtn.setText("立即指派车辆及司机");
                signContractBtn.setBackgroundResource(R.color.c_00bbe0);
                // Same first-node hint as state 301, here passed from the single button to
                // AssignCarFragment.
                TaskNodesBean taskNodesBean = dataBean.task_nodes.get(0);
                String hint2 = "需在 " + taskNodesBean.plan_time + " 到达 " + taskNodesBean.province_name + " " + taskNodesBean.city_name + " " + (taskNodesBean.county_name != null ? taskNodesBean.county_name : "") + " " + taskNodesBean.address;
                signContractBtn.setOnClickListener(v -> AssignCarFragment.open(getContext(), id, hint2, dataBean));
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                // The default branch also hides the two-button row, which state 301 may have
                // shown.
                ViewUtil.updateViewVisibility(doubleParent, false);
                bottom = false;
                break;
        }
    }

    /**
     * Menu sets by state. For states 7, 11 and 12 to 17, need_reply == 1 adds the receipt entry.
     * State 6 keeps the previous moreFunc, and unlisted states hide the icon without changing
     * moreFunc. taskPrice is null for non-admin users.
     */
    private void setMoreFunc(int state, TaskDetailsBean.DataBean dataBean) {
        switch (state) {
            case 1:
            case 201:
            case 204:
                // For example, states 1, 201 and 204 offer edit, cancel and service.
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskEdit, taskCancel, taskService};
                break;
            case 3:
            case 301:
            case 302:
            case 303:
            case 401:
            case 403:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskCancel, taskService};
                break;
            case 7:
            case 11:
                if (dataBean != null && dataBean.need_reply == 1) {
                    moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskReceipt, taskException, taskRemove, taskService};
                } else {
                    moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskException, taskRemove, taskService};
                }
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                if (dataBean != null && dataBean.need_reply == 1) {
                    moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskReceipt, taskService};
                } else {
                    moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskService};
                }
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskRemove, taskService};
                break;
            case 5:
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskCancel, taskService};
                break;
            case 202:
            case 203:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskPrice, taskCancel, taskService, null};
                break;
            case 6:
                break;
            default:
                mTitleView.mRightIconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置货代更多菜单UI
     */
    private void serAgentMoreFunc(int state) {
        // Agent menu table: smaller than setMoreFunc, with no receipt or edit entries; state 402
        // offers only the contract.
        switch (state) {
            case 5:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskService};
                break;
            case 7:
            case 11:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskException, taskRemove, taskService, null};
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskService};
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskRemove, taskService};
                break;
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract};
                break;
            default:
                // TaskDetailsRs makes the icon visible again before each menu rebuild.
                mTitleView.mRightIconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置司机更多菜单UI
     */
    private void setDriverMoreFunc(int state) {
        // Driver menu table, used by TaskDetailsRs; it is the agent table without state 5.
        // Unlisted states keep the previous moreFunc and hide the icon.
        switch (state) {
            case 7:
            case 11:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskException, taskRemove, taskService, null};
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract, taskService};
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskRemove, taskService};
                break;
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[]{taskContract};
                break;
            default:
                mTitleView.mRightIconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Creates each menu item once. Each item returns a Bundle with "name", and optionally "color"
     * or "size", for display, and runs its action in doItemFunc. Actions read id, mDataBean and
     * bean when tapped, not when created.
     */
    public void initMoreFunc() {
        //收据，合同，异常，删除运单，客服电话
        taskComplain = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", "发起投诉");
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Passes task_id, or null before the first response.
                ComplainAddFragment.open(getContext(), mDataBean == null ? null : mDataBean.task_id);
            }
        };
        taskUpload = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_70));
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Navigation.navigationOpen(getContext(), FeedBackFragment.class);
            }
        };
        // taskPrice is created only for admins, checked null-safely; for other users it stays null
        // wherever it is listed.
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
            taskPrice = new MoreFuncWindow.MoreFunc() {
                @Override
                protected Bundle getItemInfos() {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", getContext().getString(R.string.order_69));
                    return bundle;
                }

                @Override
                protected void doItemFunc() {
                    TaskPriceWindow.init(getContext(), id);
                }
            };
        }

        taskContract = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_67));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Requests the contract; the server message is toasted whatever the code. With
                // code 0, a non-empty data.url opens in WebPageFragment; otherwise
                // SignContractFragment opens for this id. A missing "data" object throws
                // JSONException, which is caught and leaves url null.
                CommonLoader.getInstance().contractDetail(id, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        ToastCompat.makeText(TaskDetailsFragment.this.getContext(), json.optString("message")).show();
                        if (json.optInt("code") == 0) {
                            String url = null;
                            try {
                                JSONObject data = json.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (url == null || "".equals(url)) {
                                SignContractFragment.open(TaskDetailsFragment.this.getContext(), id);
                            } else {
                                WebPageFragment.open(TaskDetailsFragment.this.getContext(), url, "");
                            }

                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                });
            }
        };
        taskException = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_68));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Navigation.navigationOpen(getContext(), ExceptionFragment.class);
            }
        };
        taskEdit = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_63));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Needs a loaded response. bean is built in the same callback, so items.get(0)
                // exists by then. WH system dispatch orders use their own editor; others pass the
                // item's type to DispatchOrderFragment.
                if (mDataBean == null) return;
                if (mDataBean.isWHSystemDispatchOrder()) {
                    WHSystemDispatchOrderFragment.open(getContext(), id, bean.data.items.get(0));
                } else {
                    DispatchOrderFragment.open(getContext(), bean.data.items.get(0).type, id, bean.data.items.get(0));
                }
            }
        };
        taskCancel = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                bundle.putString("name", getContext().getString(R.string.order_64));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Cancel goes straight to the presenter, with no confirmation dialog.
                if (mPresenter != null)
                    mPresenter.cancelTask(id);
            }
        };
        taskService = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_65));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Opens the service window 100 ms later through a Handler on the current thread's
                // Looper, rather than inside the menu callback.
                new Handler().postDelayed(() -> showService(), 100);
            }
        };
        taskRemove = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_72));
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Type 7, so the confirm path calls removeTask.
                showHintWindow("取消", "确认移除", "是否确认移除此订单？移除此订单将不再可见", 7);
            }
        };
        taskReceipt = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_78));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                ReceiptFragment.open(getContext(), id);
            }
        };
    }

    /**
     * Two-entry window: a small grey heading whose action does nothing, then an entry that opens
     * the dialer through ACTION_DIAL with a preset tel: URI. ACTION_DIAL only fills in the number
     * and needs no call permission.
     */
    public void showService() {
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_65));
                bundle.putInt("size", 13);
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_8e8e93));
                return bundle;
            }

            @Override
            protected void doItemFunc() {

            }
        }, new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_66));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                //非 Activity 启动会有异常
                getContext().startActivity(intent);
            }
        }}).show();
    }

    @Override
    public void onDestroy() {
        // Unregisters the bus listener added by registerBus and clears the shared TaskStateHelper
        // data, so the singleton no longer holds this task.
        super.onDestroy();
        unRegisterBus();
        TaskStateHelper.getInstance().destroyData();
        bean = null;
    }

    /**
     * Every toast also dismisses the loading dialog, so a toast from the presenter also ends the
     * spinner started in requestDatas.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
    }

    /**
     * Shared confirmation dialog; the type code picks the action. Type 12 calls
     * confirmOrCancelPrice from both callbacks: state 0 from onOkClick and 1 from onNoClick. Types
     * 7, 8 and 13 act only from onNoClick, calling removeTask, bidConfirmTask with task_bid_id,
     * and sendPay. Any other type does nothing.
     */
    private void showHintWindow(String leftStr, String rightStr, String content, int type) {
        PromptManager.getIMPL().showCommonDialog(getContext(), "", content, leftStr, rightStr, new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                if (type == 12) {

                    confirmOrCancelPrice(id, 0);
                }
            }

            @Override
            public void onNoClick() {
                switch (type) {
                    case 7:
                        if (mPresenter != null)
                            mPresenter.removeTask(id);
                        break;
                    case 8:
                        if (mPresenter != null)
                            mPresenter.bidConfirmTask(id, task_bid_id);
                        break;
                    case 12:
                        confirmOrCancelPrice(id, 1);
                        break;
                    case 13:
                        sendPay(id);
                        break;
                }
            }
        });
    }

    /**
     * When the event's finish flag is set the page closes; otherwise requestDatas shows the
     * spinner and refetches.
     */
    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        if (event.finish)
            finish();
        else
            requestDatas();
    }

    /**
     * Closes the page on FinishSignEvent.
     */
    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        finish();
    }

    /**
     * 签署合同
     */
    public static void signContract(Context context, int id) {
        // Static, so any Context can use it. The sign call runs only from onNoClick. On any
        // success response the message is toasted, and with code 0 a non-empty data.url opens in
        // WebPageFragment. A NotifyTaskEvent(true) is then posted, which finishes any registered
        // details page.
        PromptManager.getIMPL().showCommonDialog(context, "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {

            @Override
            public void onOkClick() {
            }

            @Override
            public void onNoClick() {
                PromptManager.getIMPL().showLoading(context);
                CommonLoader.getInstance().sign(id, 0, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        PromptManager.getIMPL().dismissLoadingDialog(context);
                        ToastCompat.makeText(context, json.optString("message")).show();
                        if (json.optInt("code") == 0) {
                            String url = null;
                            try {
                                JSONObject data = json.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (url != null && !"".equals(url)) {
                                WebPageFragment.open(context, url, "");
                            }
                        }
                        EventBus.get().post(new NotifyTaskEvent(true));
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissLoadingDialog(context);
                    }
                });
            }
        });
    }

    /**
     * 确认或取消价格
     */
    public void confirmOrCancelPrice(int id, int state) {
        // state is sent as given; 0 and 1 come from the two dialog callbacks. On code 0 the
        // details are refetched through getPresenter(), which builds a new TaskDetailsPresenter
        // for this view instead of using mPresenter. Failures are ignored.
        CommonLoader.getInstance().confirmTaskPrice(id, state, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    ToastCompat.makeText(getContext(), json.optString("message")).show();
                    if (json.optInt("code") == 0) {
                        getPresenter().getTaskDetails(id);
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    public void sendPay(int id) {
        PromptManager.getIMPL().showLoading(getContext());
        // Sends the password typed in the payment dialog. On success the message is toasted, and
        // code 0 triggers a refetch. Both success and failure close the dialog and the spinner.
        CommonLoader.getInstance().sendPay(id, payPasswordText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    ToastCompat.makeText(getContext(), json.optString("message")).show();
                    if (json.optInt("code") == 0) {
                        getPresenter().getTaskDetails(id);
                    }
                }
                detailDialog.dismiss();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }

            @Override
            public void onFailure(int code) {
                detailDialog.dismiss();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

}
