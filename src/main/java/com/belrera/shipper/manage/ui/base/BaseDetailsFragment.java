/*
 * Base detail screen for one task. It reads a task id and an optional list item from its
 * arguments, shows a loading dialog and asks TaskDetailsPresenter for the task's details, and
 * prepares the entries of a more-functions menu. Each menu entry is a MoreFuncWindow.MoreFunc:
 * getItemInfos returns a Bundle with its label and an optional colour or size, and doItemFunc runs
 * the action. showToast closes the loading dialog, and onDestroy clears TaskStateHelper's data.
 */
package com.belrera.shipper.manage.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.ui.ExceptionFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;
import com.belrera.shipper.manage.window.TaskPriceWindow;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;

public class BaseDetailsFragment extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {


    @BindView(R.id.sign_contract_btn)
    public DrawableTextView signContractBtn;

    @BindView(R.id.task_info_view)
    public TaskCityInfoView taskInfoView;//头部信息

    @BindView(R.id.task_state_view)
    public TaskStateView taskStateView;

    /**
     * Task id read from the arguments; it is used by the details request, the price window, the
     * edit action and the cancel action.
     */
    public int id;

    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;

    public MoreFuncWindow.MoreFunc taskUpload;//上传凭证

    /**
     * Stays null unless the signed-in user has is_admin equal to 1.
     */
    public MoreFuncWindow.MoreFunc taskPrice;//试算价格

    public MoreFuncWindow.MoreFunc taskContract;//签订合同

    public MoreFuncWindow.MoreFunc taskException;//异常上报

    public MoreFuncWindow.MoreFunc taskEdit;//修改任务

    public MoreFuncWindow.MoreFunc taskCancel;//取消任务

    public MoreFuncWindow.MoreFunc taskService;//客服电话

    @BindView(R.id.left_btn)
    public TextView leftBtn;

    @BindView(R.id.right_btn)
    public TextView rightBtn;

    @BindView(R.id.double_parent)
    public LinearLayout doubleParent;

    //传递的固定Bean
    public TaskWaybillBean.DataBean.ItemsBean bean;

    /**
     * Opens TaskDetailsFragment with only the id, so its getIntentParams reads a null bean.
     */
    public static void open(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            // Read as a Serializable from the "bean" argument; the edit action takes its type from
            // it.
            bean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }


    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_task_details;
    }

    @Override
    protected void initGlobalViews() {
        initMoreFunc();
    }

    @Override
    protected void requestDatas() {
        // The loading dialog opened here is closed in showToast.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.getTaskDetails(id);
    }


    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean bean) {
    }

    @Override
    public void showToast(String s) {
        super.showToast(s);
        // Also closes the loading dialog opened in requestDatas.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
    }

    @Override
    public void finishPage() {
        finish();
    }


    public void initMoreFunc() {
        // Only some entries put a color key in their Bundle; the others leave the colour to
        // MoreFuncWindow.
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
        // Each level of the user info is checked for null before is_admin is read.
        if (AccountManager.getInstance().getUserInfo() != null) {
            if (AccountManager.getInstance().getUserInfo().data != null &&
                    AccountManager.getInstance().getUserInfo().data.user != null &&
                    AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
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
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {

                // Hands the bean's type, the id and the bean itself to the dispatch screen.
                DispatchOrderFragment.open(getContext(), BaseDetailsFragment.this.bean.type, id, BaseDetailsFragment.this.bean);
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
                if (mPresenter != null) mPresenter.cancelTask(id);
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
                // Opens a second menu window with the customer-service entries.
                showService();
            }
        };
    }

    public void showService() {
        // The first entry is a header at size 13 with no action. The second uses ACTION_DIAL,
        // which only fills the number into the dialer and does not place the call.
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle infos = new Bundle();
                        infos.putString("name", getContext().getString(R.string.order_65));
                        infos.putInt("size", 13);
                        infos.putInt("color", getContext().getResources().getColor(R.color.c_f8f8f8));
                        return infos;
                    }

                    @Override
                    protected void doItemFunc() {
                    }
                },//设置说明信息
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle infos = new Bundle();
                        infos.putString("name", getContext().getString(R.string.order_66));
                        return infos;
                    }

                    @Override
                    protected void doItemFunc() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "4001234567"));
                        getContext().startActivity(intent);
                    }
                }}).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the data held by the shared TaskStateHelper instance when this screen is
        // destroyed.
        TaskStateHelper.getInstance().destroyData();
    }
}
