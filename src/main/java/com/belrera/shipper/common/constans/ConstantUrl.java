/*
 * Builds the server endpoint URLs on demand: each public method prefixes a fixed path with the
 * base that getCommonDomain picks from SPUtil.isColdChain() at that moment. Since nothing is
 * cached, flipping the cold-chain setting changes every URL built afterwards, while a string a
 * caller already kept still points at the old base. Paths mix /app, /api, /v1, /admin_api and
 * /common prefixes, so a new endpoint must copy the exact prefix of its server route. Only
 * DICT_URL takes an argument and branches on it.
 */
package com.belrera.shipper.common.constans;

import com.belrera.shipper.common.utils.SPUtil;

/**
 * 存放所有请求的 API
 */
public class ConstantUrl {

    /**
     * 通用的域名前缀
     *
     * @return
     */
    private static String getCommonDomain() {
        // Read on each call rather than stored, so a changed cold-chain setting applies to the
        // next URL built; when it is true the base is the bare host.
        if (SPUtil.isColdChain()) {
            return "https://api.example";
        }
        // Otherwise the base is the same host followed by /shengzhu, so LOGIN_URL, for example,
        // gives host + /shengzhu/app/system/login instead of host + /app/system/login.
        return "https://api.example/shengzhu";
    }

    // ======================================================================================================================================

    /**
     * 图片前缀
     *
     * @return
     */
    public static String IMG_URL() {
        // The StringBuffer adds nothing here: the result is just the current base, with no
        // trailing slash, so any path appended to it must begin with one.
        return new StringBuffer(getCommonDomain()).toString();
    }

    // ======================================================================================================================================

    /**
     * 登录
     *
     * @return
     */
    public static String LOGIN_URL() {
        // Pattern shared by the builders below: current base plus a literal path starting with a
        // slash; the StringBuffer is created per call, so concurrent calls share no state.
        return new StringBuffer(getCommonDomain()).append("/app/system/login").toString();
    }

    /**
     * 获取短信验证码
     */
    public static String LOGIN_TYPE_URL() {
        // Sits under /app/system beside login, apart from the /app/sms and /api/user SMS routes,
        // so changing one of these paths leaves the others untouched.
        return new StringBuffer(getCommonDomain()).append("/app/system/login_code").toString();
    }

    /**
     * 注册
     *
     * @return
     */
    public static String REGISTER_URL() {
        // Plain concatenation produces the same string the StringBuffer pattern would, so the two
        // styles can be mixed freely.
        return getCommonDomain() + "/app/user/reg/driver";
    }

    /**
     * 修改密码
     *
     * @return
     */
    public static String CHANGE_PASSWORD_URL() {
        // Shares the /app/system/admin_act prefix with SET_PASSWORD_URL and SET_PAY_PASSWORD_URL;
        // only the last segment tells them apart.
        return new StringBuffer(getCommonDomain()).append("/app/system/admin_act/change_password").toString();
    }

    /**
     * 设置密码
     *
     * @return
     */
    public static String SET_PASSWORD_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/system/admin_act/set_password").toString();
    }


    /**
     * 忘记密码
     */
    public static String NEW_CHANGE_PASSWORD_URL() {
        // Under /api/user, like SEND_SMS_URL and DELETE_ACCOUNT_URL, not under the /app/system
        // prefix the other password endpoints use.
        return new StringBuffer(getCommonDomain()).append("/api/user/mdypwd").toString();
    }

    /**
     * 发送短信
     *
     * @return
     */
    public static String SEND_SMS_URL() {
        return new StringBuffer(getCommonDomain()).append("/api/user/sendSms").toString();
    }

    /**
     * 免责协议
     *
     * @return
     */
    public static String DISCLAINMER_URL() {
        // The only route built under /api/common.
        return new StringBuffer(getCommonDomain()).append("/api/common/disclaimer").toString();
    }

    /**
     * 查询电话可用
     */
    public static String MOBILE_AVAILABLE_URL() {
        // Under /app/user, the same group as REGISTER_URL and UPLOAD_HEAD_URL.
        return new StringBuffer(getCommonDomain()).append("/app/user/mobile_available").toString();
    }

    /**
     * 发送短信验证码
     *
     * @return
     */
    public static String SEND_URL() {
        // The /app/sms group (send, code, verify, verify30) shares one prefix; a change to that
        // prefix has to be made in all four builders.
        return new StringBuffer(getCommonDomain()).append("/app/sms/send").toString();
    }

    /**
     * 查询验证码是否有效
     */
    public static String CODE_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/sms/code").toString();
    }

    /**
     * 检查短信验证码
     *
     * @return
     */
    public static String CHECK_VERIFY_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/sms/verify").toString();
    }

    /**
     * 检查短信验证码(新接口)
     *
     * @return
     */
    public static String CHECK_VERIFY_URL2() {
        // Differs from CHECK_VERIFY_URL only in the final segment, verify30 instead of verify;
        // both builders stay available to callers.
        return new StringBuffer(getCommonDomain()).append("/app/sms/verify30").toString();
    }

    /**
     * 委托人
     *
     * @return
     */
    public static String OWNER_URL() {
        // Builds the same path as DRIVER_URL, /app/resource/driver, so the two methods return
        // equal strings for the same cold-chain setting.
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver").toString();
    }

    /**
     * 司机
     *
     * @return
     */
    public static String DRIVER_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver").toString();
    }

    /**
     * 上传头像接口
     */
    public static String UPLOAD_HEAD_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/user/avatar").toString();
    }

    /**
     * 通用上传图片接口
     */
    public static String UPLOAD_PIC_URL() {
        // Generic picture upload; the OCR recognition routes below are separate paths under
        // /api/ocr rather than this one.
        return new StringBuffer(getCommonDomain()).append("/app/utils/upload_pic").toString();
    }

    /**
     * ORC识别行驶证的头部信息
     */
    public static String OCR_VEHICLE_LICENSE_HOME() {
        // The five OCR builders share the /api/ocr prefix and differ only in the document segment.
        return new StringBuffer(getCommonDomain()).append("/api/ocr/vehicle_license").toString();
    }

    /**
     * ORC识别行驶证的第二页信息  主要是包含了汽车的重量信息
     */
    public static String OCR_VEHICLE_LICENSE_SECOND() {
        // The back page has its own segment, vehicle_license_back, next to the front-page
        // vehicle_license route.
        return new StringBuffer(getCommonDomain()).append("/api/ocr/vehicle_license_back").toString();
    }

    /**
     * ORC识别身份证信息
     */
    public static String OCR_ID_CARD_HOME() {
        return new StringBuffer(getCommonDomain()).append("/api/ocr/id_card").toString();
    }

    /**
     * ORC识别道路运输证信息
     */
    public static String OCR_TRANSPORT() {
        return new StringBuffer(getCommonDomain()).append("/api/ocr/road_transport_certificate").toString();
    }

    /**
     * ocr识别驾驶证
     */
    public static String OCR_DRIVING_LICENSE() {
        return new StringBuffer(getCommonDomain()).append("/api/ocr/driving_license").toString();
    }

    /**
     * 委托方企业收货地址列表
     *
     * @return
     */
    public static String OWNER_COMPANY_ADDRESS() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/owner_company_address").toString();
    }

    /**
     * 委托方认证记录
     */
    public static String OWNER_VERIFY_HIS() {
        // The segment is admin_verify_his under /app/resource/user, whereas TRUCK_VERIFY_HIS sits
        // directly under /app/resource.
        return new StringBuffer(getCommonDomain()).append("/app/resource/user/admin_verify_his").toString();
    }

    /**
     * 获取所有地区信息
     *
     * @return
     */
    public static String ALL_AREA_URL() {
        // ALL_AREA_URL and PROVINCE_URL share /admin_api/utils/location and differ only in the
        // last segment.
        return new StringBuffer(getCommonDomain()).append("/admin_api/utils/location/all_area").toString();
    }

    /**
     * 获取省份地区信息
     *
     * @return
     */
    public static String PROVINCE_URL() {
        return new StringBuffer(getCommonDomain()).append("/admin_api/utils/location/province").toString();
    }

    /**
     * 更新重点区域
     */
    public static String UPDATE_FOCUS_AREA_URL() {
        // Carries the /v1 prefix; versioned and unversioned routes coexist here, so the /v1
        // segment must be kept when editing this path.
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/focus_area").toString();
    }

    /**
     * 我的详情
     *
     * @return
     */
    public static String ME_URL() {
        // Also under /v1, unlike the other /app/user routes in this class.
        return new StringBuffer(getCommonDomain()).append("/v1/app/user/me").toString();
    }

    /**
     * 绑定委托方公司
     *
     * @return
     */
    public static String BIND_OWNER_COMPANY_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/bind_owner_company").toString();
    }

    /**
     * 绑定承运公司
     *
     * @return
     */
    public static String BIND_AGENT_COMPANY_URL() {
        // The company segment is wl_company, the same resource name BIND_COM uses without the
        // bind_ prefix.
        return new StringBuffer(getCommonDomain()).append("/app/resource/bind_wl_company").toString();
    }

    // ======================================================================================================================================
    // ======================================================================================================================================

    /**
     * 车辆类型
     *
     * @return
     */
    public static String TRUCK_TYPE_URL() {
        // Truck types come from /admin_api/utils/truck, in the same admin utilities group as the
        // location and cargo-type routes.
        return new StringBuffer(getCommonDomain()).append("/admin_api/utils/truck/truck_type").toString();
    }

    /**
     * 获取车辆列表接口
     *
     * @return
     */
    public static String GET_TRUCK_LIST_URL() {
        // Extends the TRUCK_URL path with a second /truck segment, so the list route is
        // TRUCK_URL's path plus /truck.
        return new StringBuffer(getCommonDomain()).append("/app/resource/truck/truck").toString();
    }

    /**
     * 退出登录
     *
     * @return
     */
    public static String LOGOUT_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/system/logout").toString();
    }

    /**
     * 车辆
     *
     * @return
     */
    public static String TRUCK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/truck").toString();
    }

    /**
     * 绑定设定车辆接口
     *
     * @return
     */
    public static String TRUCK_ACT_URL() {
        // Truck binding actions use a separate truck_act resource rather than a subpath of
        // TRUCK_URL.
        return new StringBuffer(getCommonDomain()).append("/app/resource/truck_act").toString();
    }

    /**
     * 队员管理列表接口
     *
     * @return
     */
    public static String DRIVER_LIST_URL() {
        // The driver_act builders (driver_list, unbind, driver, add_driver, bind, report_trace)
        // all share /app/resource/driver_act; only the final segment varies.
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/driver_list").toString();
    }

    /**
     * 解除绑定设定司机接口
     *
     * @return
     */
    public static String UNBIND_DRIVER_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/unbind").toString();
    }

    /**
     * 查询司机绑定结果接口
     *
     * @return
     */
    public static String QUERY_DRIVER_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/driver").toString();
    }

    /**
     * 绑定临时司机
     *
     * @return
     */
    public static String BIND_DRIVER_TEMP_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/add_driver").toString();
    }

    /**
     * 绑定司机
     *
     * @return
     */
    public static String BIND_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/bind").toString();
    }

    // ======================================================================================================================================
    // ======================================================================================================================================

    /**
     * 任务列表接口
     */
    public static String TASK_LIST_URL() {
        // Versioned under /v1, while most task routes that follow are not; keep the prefix exactly
        // as written for each.
        return new StringBuffer(getCommonDomain()).append("/v1/app/task/task").toString();
    }

    /**
     * 添加外货任务
     */
    public static String addWaiHuoTask() {
        // Method names here are camelCase rather than upper case; both routes sit under /api/task
        // together with DRIVER_MONEY.
        return new StringBuffer(getCommonDomain()).append("/api/task/addWaiHuoTask").toString();
    }

    /**
     * 外货实际运价
     */
    public static String wRealPrice() {
        return new StringBuffer(getCommonDomain()).append("/api/task/wRealPrice").toString();
    }


    /**
     * 获取任务详情接口
     *
     * @return
     */
    public static String GET_TASK_DETAILS_URL() {
        // Most task builders that follow share /app/task/task_act and differ only in the last
        // segment; BID_TASK_URL adds /v1 in front, and BID_RECORD_URL and TASK_EXCEPTION_LIST_URL
        // sit outside task_act.
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task").toString();
    }

    /**
     * 指派任务接口
     *
     * @return
     */
    public static String ASSIGN_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/assign_task").toString();
    }

    /**
     * 竞价任务接口
     */
    public static String BID_TASK_URL() {
        // The /v1 prefix is the only difference from the task_act pattern; BID_CONFIRM_TASK_URL,
        // which confirms a bid, has no /v1.
        return new StringBuffer(getCommonDomain()).append("/v1/app/task/task_act/bid_task").toString();
    }

    /**
     * 取消任务接口
     *
     * @return
     */
    public static String CANCEL_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/cancel_task").toString();
    }

    /**
     * 拒绝任务接口
     *
     * @return
     */
    public static String REJECT_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/reject_task").toString();
    }

    /**
     * 删除任务接口
     *
     * @return
     */
    public static String REMOVE_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/remove_task").toString();
    }

    /**
     * 申请任务接口
     *
     * @return
     */
    public static String APPLY_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/apply_task").toString();
    }

    /**
     * 竞价记录列表接口
     */
    public static String BID_RECORD_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/bid_record").toString();
    }

    /**
     * 确认竞价任务接口
     */
    public static String BID_CONFIRM_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/bid_confirm_task").toString();
    }

    /**
     * 开始任务接口
     *
     * @return
     */
    public static String START_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/start_task").toString();
    }

    /**
     * 结束任务接口
     *
     * @return
     */
    public static String END_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/end_task").toString();
    }

    /**
     * 验证取货码接口
     *
     * @return
     */
    public static String SIGN_TASK_URL() {
        // Built under /app; SIGN_TASK_WITH_SSQ uses the same task_act/sign_task tail under /common
        // instead.
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/sign_task").toString();
    }

    /**
     * 任务状态列表接口
     *
     * @return
     */
    public static String ACTION_TASK_LIST_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task_action").toString();
    }

    /**
     * 任务异常列表接口
     *
     * @return
     */
    public static String TASK_EXCEPTION_LIST_URL() {
        // Same path as TTS_LIST_URL, so both methods return equal strings.
        return new StringBuffer(getCommonDomain()).append("/app/task/task_exception").toString();
    }

    /**
     * 接受任务接口
     *
     * @return
     */
    public static String ACCEPT_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/accept_task").toString();
    }

    /**
     * 节点停留接口
     *
     * @return
     */
    public static String NODE_ACT_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/node_act").toString();
    }

    /**
     * 上报位置接口
     *
     * @return
     */
    public static String REPORT_TRACE_URL() {
        // Position reports are built under driver_act, not under the task_act group the
        // surrounding task routes use.
        return new StringBuffer(getCommonDomain()).append("/app/resource/driver_act/report_trace").toString();
    }

    /**
     * 上报异常信息接口
     *
     * @return
     */
    public static String EXCEPTION_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/exception_task").toString();
    }

    /**
     * 异常类型接口
     */
    public static String EXCEPTION_TYPE_URL() {
        // Exception types are read from the dictionary route /app/dict/dict/desc_type rather than
        // from a task route.
        return new StringBuffer(getCommonDomain()).append("/app/dict/dict/desc_type").toString();
    }

    /**
     * 运单签字\拍照\指纹
     */
    public static String UPLOAD_SIGN_WILL_URL() {
        // TASK_SNAPSHOT_BY_NODE reads snapshots through a separate task_snapshot_by_node segment
        // next to this one.
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task_snapshot").toString();
    }


    /**
     * 评价任务
     *
     * @return
     */
    public static String APPRAISE_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task_appraise").toString();
    }

    /**
     * 获取运输轨迹记录
     */
    public static String TRACE_TASK_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task_trace").toString();
    }

    /**
     * 消息列表
     */
    public static String NOTIFICATION_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/notification").toString();
    }

    /**
     * 全部已读
     */
    public static String NOTIFICATION_READ_URL() {
        // Read-all and read-one are subpaths of NOTIFICATION_URL's path, so moving the
        // notification resource means changing all three builders.
        return new StringBuffer(getCommonDomain()).append("/app/resource/notification/notification_all_read").toString();
    }

    /**
     * 单条已读
     */
    public static String NOTIFICATION_READ_ONE_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/notification/notification_read").toString();
    }

    /**
     * 承运公司详细信息
     *
     * @return
     */
    public static String COMPANY_DETAIL_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/wl_company_act/company_detail").toString();
    }

    /**
     * 任务异常列表
     *
     * @return
     */
    public static String TTS_LIST_URL() {
        // Returns the same string as TASK_EXCEPTION_LIST_URL.
        return new StringBuffer(getCommonDomain()).append("/app/task/task_exception").toString();
    }

    /**
     * 绑定公司
     *
     * @return
     */
    public static String BIND_COM() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/wl_company").toString();
    }

    /**
     * 已有可用的货物类型
     */
    public static String CARGO_TYPE_USEFUL_FILTER_URL() {
        // Combines both the /v1 and /admin_api prefixes, in that order.
        return new StringBuffer(getCommonDomain()).append("/v1/admin_api/utils/cargo_type").toString();
    }

    /**
     * 检查更新接口
     *
     * @return
     */
    public static String APP_GET_VERSION() {
        // Under /v1/app/system, whereas login and logout use /app/system without a version.
        return new StringBuffer(getCommonDomain()).append("/v1/app/system/app_version").toString();
    }

    /**
     * 新网点取货码确认接口
     *
     * @return
     */
    public static String SIGN_TASK_WITH_SSQ() {
        // Uses the /common prefix, the only route here outside /app, /api, /v1 and /admin_api.
        return new StringBuffer(getCommonDomain()).append("/common/task/task_act/sign_task").toString();
    }

    /**
     * 企业信息认证收集记录
     *
     * @return
     */
    public static String AUTH_COLLECTION() {
        // From here down to SEARCH_ALL_BANK_INFO every builder carries the /v1 prefix.
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/company/auth_collection").toString();
    }

    /**
     * 更改价格
     *
     * @return
     */
    public static String CHANGE_PRICE() {
        // CHANGE_PRICE and CONFIRM_TASK_PRICE both sit under /v1/app/task/task_act, unlike the
        // unversioned task_act routes above.
        return new StringBuffer(getCommonDomain()).append("/v1/app/task/task_act/change_task_price").toString();
    }

    /**
     * 价格确认
     *
     * @return
     */
    public static String CONFIRM_TASK_PRICE() {
        return new StringBuffer(getCommonDomain()).append("/v1/app/task/task_act/confirm_task_price").toString();
    }

    /**
     * 触发支付
     *
     * @return
     */
    public static String SEND_PAY_TASK() {
        return new StringBuffer(getCommonDomain()).append("/v1/app/task/task_act/send_pay_task").toString();
    }

    /**
     * 修改银行卡号
     *
     * @return
     */
    public static String BIND_BANK_INFO() {
        // update_bank_info, search_bank_info and search_all_bank_info share
        // /v1/app/resource/bank_info.
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/bank_info/update_bank_info").toString();
    }

    /**
     * 子合同详情
     *
     * @return
     */
    public static String CONTRACT_DETAIL() {
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/contract/doc_view").toString();
    }

    /**
     * 根据公司ID查询银行卡信息
     *
     * @return
     */
    public static String SEARCH_BANK_INFO() {
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/bank_info/search_bank_info").toString();
    }

    /**
     * 根据用户手机号查询绑定的所有银行信息
     *
     * @return
     */
    public static String SEARCH_ALL_BANK_INFO() {
        return new StringBuffer(getCommonDomain()).append("/v1/app/resource/bank_info/search_all_bank_info").toString();
    }

    /**
     * 获取发布单所有承运人评分
     *
     * @return
     */
    public static String GET_USER_SCORE_BY_BID() {
        return new StringBuffer(getCommonDomain()).append("/app/user/user_score/user_score_by_bid").toString();
    }

    /**
     * 车辆认证记录
     *
     * @return
     */
    public static String TRUCK_VERIFY_HIS() {
        return new StringBuffer(getCommonDomain()).append("/app/resource/truck_verify_hiss").toString();
    }

    /**
     * 按节点获取任务快照
     *
     * @return
     */
    public static String TASK_SNAPSHOT_BY_NODE() {
        return new StringBuffer(getCommonDomain()).append("/app/task/task_act/task_snapshot_by_node").toString();
    }

    /**
     * 获取车源列表接口
     *
     * @return
     */
    public static String VEHICLE_SOURCE_LIST() {
        return new StringBuffer(getCommonDomain()).append("/app/task/truck_trips").toString();
    }

    /**
     * 发布车源信息接口
     *
     * @return
     */
    public static String VEHICLE_SOURCE_RELEASE() {
        // Same path as VEHICLE_SOURCE_LIST; since the strings are equal, listing and releasing can
        // only be told apart by how the caller sends the request.
        return new StringBuffer(getCommonDomain()).append("/app/task/truck_trips").toString();
    }

    /**
     * 设置支付密码接口
     *
     * @return
     */
    public static String SET_PAY_PASSWORD_URL() {
        // Shares the admin_act prefix with the login password routes but has its own
        // set_pay_password segment.
        return new StringBuffer(getCommonDomain()).append("/app/system/admin_act/set_pay_password").toString();
    }

    /**
     * 查询运费指导标准
     *
     * @return
     */
    public static String TRUCK_FREIGHT_DICT_URL() {
        return new StringBuffer(getCommonDomain()).append("/app/task/truck_freight_dict").toString();
    }

    /**
     * 配置字典接口，vehicle_class 使用常量接口，其它 keys 使用配置接口
     */
    public static String DICT_URL(final String keys) {
        // Exact, case-sensitive match called on the literal, so a null keys does not throw here
        // and falls through to the cfg branch.
        if ("vehicle_class".equals(keys)) {
            // Returns a fixed query of vehicle_class on the contants route, so nothing else from
            // keys is used in this branch.
            return new StringBuffer(getCommonDomain()).append("/app/config/dict/contants?keys=vehicle_class").toString();
        } else {
            // keys is appended without URL encoding, so it must already be encoded; null becomes
            // the text null, giving keys=null.
            return new StringBuffer(getCommonDomain()).append("/app/config/dict/cfg?keys=" + keys).toString();
        }
    }

    /**
     * 添加注销提交信息接口
     *
     * @return
     */
    public static String DELETE_ACCOUNT_URL() {
        // Account deletion sits under /api/user with the password reset and SMS routes.
        return new StringBuffer(getCommonDomain()).append("/api/user/off").toString();
    }

    /**
     * 添加发票抬头接口
     *
     * @return
     */
    public static String ADD_INVOICE_TITLE() {
        // The three invoice builders share /app/dict/invoice and differ only in the camelCase last
        // segment.
        return new StringBuffer(getCommonDomain()).append("/app/dict/invoice/addBasic").toString();
    }

    /**
     * 添加发票邮箱接口
     *
     * @return
     */
    public static String ADD_INVOICE_ADDRESS() {
        return new StringBuffer(getCommonDomain()).append("/app/dict/invoice/addEmail").toString();
    }

    /**
     * 获取发票抬头接口
     *
     * @return
     */
    public static String GET_INVOICE_TITLE() {
        return new StringBuffer(getCommonDomain()).append("/app/dict/invoice/getByCompanyId").toString();
    }

    /**
     * 查询投诉建议列表
     *
     * @return
     */
    public static String COMPLAIN_LIST() {
        // The complaint routes share /app/system/complain, with getList, add and getById as their
        // last segments.
        return new StringBuffer(getCommonDomain()).append("/app/system/complain/getList").toString();
    }

    /**
     * 获取账单列表信息
     *
     * @return
     */
    public static String BILL_LIST() {
        // Bill search is under /api/bill, the only route with that prefix.
        return new StringBuffer(getCommonDomain()).append("/api/bill/search").toString();
    }

    /**
     * 添加投诉建议
     *
     * @return
     */
    public static String ADD_COMPLAIN() {
        return new StringBuffer(getCommonDomain()).append("/app/system/complain/add").toString();
    }

    /**
     * 获取投诉建议详情
     *
     * @return
     */
    public static String COMPLAIN_DETAIL() {
        return new StringBuffer(getCommonDomain()).append("/app/system/complain/getById").toString();
    }

    /**
     * SDK上报给服务器数据
     *
     * @return
     */
    public static String SDK_REPORT() {
        // SDK reports go to /app/dict/report/task, inside the dictionary group rather than the
        // task group.
        return new StringBuffer(getCommonDomain()).append("/app/dict/report/task").toString();
    }

    /**
     * 查询司机收入
     *
     * @return
     */
    public static String DRIVER_MONEY() {
        // Driver income shares the /api/task prefix with addWaiHuoTask and wRealPrice.
        return new StringBuffer(getCommonDomain()).append("/api/task/driver_money").toString();
    }
}
