/*
 * Sends the app's backend requests through okhttpfinal's HttpRequest and hands each parsed result
 * to a callback the caller supplies. Most request methods follow one path. They show the loading
 * dialog and start from getParams, a fresh RequestParams with the stored token header. They add
 * request parameters or a JSON body built with the shared Gson, then issue a GET, POST or PUT with
 * the 10000 timeout. The response string is parsed into a bean, the dialog is dismissed, and
 * onSuccess runs only when the bean's msg is exactly "success". Server rejections pass the bean's
 * own code and msg to onFailure, while transport errors pass the library's code and a message
 * rewritten by getOnFailureString. getInstance caches one object and replaces its context on every
 * call, and several methods also read stored ids from SharedPreferences. downPic stands apart: it
 * saves a file to app storage with no dialog and no callback.
 */
package com.mobile.app.http;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.mobile.app.R;
import com.mobile.app.code.bean.ApplyBean;
import com.mobile.app.code.bean.DictBean;
import com.mobile.app.code.bean.InvaliDetailsBean;
import com.mobile.app.code.bean.InvoiceApplyBean;
import com.mobile.app.code.bean.MainInfoBean;
import com.mobile.app.code.bean.ManifestBean;
import com.mobile.app.code.bean.MessageBean;
import com.mobile.app.code.bean.OpenInvoiceBean;
import com.mobile.app.code.bean.PatientDetailsBean;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.bean.PrintDateilsBean;
import com.mobile.app.code.bean.TariffCoverBean;
import com.mobile.app.code.bean.TariffDetailBean;
import com.mobile.app.code.bean.TariffListTypeBean;
import com.mobile.app.code.bean.WaiterBean;
import com.mobile.app.code.bean.WaiterDetailsBean;
import com.mobile.app.utils.Constants;
import com.mobile.app.utils.ProgressDialogUtil;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.Utils;
import com.mobile.app.utils.log.LogUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;

/**
 * Callers normally get one shared instance through getInstance. The public constructor still
 * allows separate instances, each with its own Gson and context, which getInstance does not track.
 */
public class RequestApi {
    /**
     * Cached instance returned by getInstance. It is created on the first call and then reused for
     * every later call, whatever context those calls pass in.
     */
    private static RequestApi requestApi;
    /**
     * One Gson does both jobs here: it serializes request bodies (maps and beans) and parses every
     * response string into the bean class each method expects.
     */
    private final Gson gson;
    /**
     * Used to read SharedPreferences (token and stored ids), to show the loading dialog and to
     * locate the download directory. getInstance and setMcontext replace it, so a request uses
     * whichever context was set last before that request was built.
     */
    private Context context;
    /**
     * 10 * 1000 = 10000. It is passed unchanged as the timeout argument to every get, post and put
     * call in this class. downPic does not pass it, so downloads run with whatever default the
     * library applies.
     */
    private int timeout = 10 * 1000;

    /**
     * Swaps only the context and keeps the existing Gson. getInstance calls this on every lookup,
     * not just on creation.
     */
    public void setMcontext(Context context) {
        this.context = context;
    }

    /**
     * Builds an instance with a new Gson. Calling this directly does not touch the cached instance
     * that getInstance returns.
     */
    public RequestApi(Context context) {
        this.context = context;
        gson = new Gson();
    }


    /**
     * Creates the shared instance on first use, then points it at the given context on every call,
     * including the first. Example: activity A calls getInstance(A), then activity B calls
     * getInstance(B). Both receive the same object, which from then on reads preferences and shows
     * dialogs through B.
     */
    public static RequestApi getInstance(Context context) {
        if (requestApi == null) {
            requestApi = new RequestApi(context);
        }
        requestApi.setMcontext(context);
        return requestApi;
    }

    /**
     * Maps a transport failure message to the text handed to the caller, using case-sensitive
     * substring tests in a fixed order. A message containing "timeout", such as
     * "java.net.SocketTimeoutException: timeout", becomes the fixed timeout text. Otherwise a
     * message containing "http exception" becomes the network-problem text. Anything else, for
     * example "Connection refused", is returned unchanged. A message containing both phrases gets
     * the timeout text because that test runs first.
     */
    public String getOnFailureString(String msg) {
        String string = msg;
        if (msg.contains("timeout")) {
            string = "请求超时";
        } else if (msg.contains("http exception")) {
            string = "您的网络环境异常，请检查";
        }
        return string;
    }

    /**
     * Every request built here starts from a new RequestParams carrying a "token" header read from
     * SharedPreferences, so no two requests share parameter objects. The preference is read again
     * on each call, so a token stored after login is used by the next request. When nothing is
     * stored, the default value is sent as the header.
     */
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        String token = SharePreferenceUtil.getString(context, "token", "");
        params.addHeader("token", token);
        return params;
    }

    /**
     * 登陆获取结果
     *
     * @param requestBack
     */
    public void login(final RequestBack requestBack, String userName, String password) {
        // Shows the loading dialog, posts the credentials as a JSON body and reports through
        // requestBack. On both the success and the failure path the dialog is closed before
        // requestBack is called, so callers never dismiss it themselves.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        // The body comes from a map, so Gson writes an object with "username" and "password" keys.
        // Key order follows HashMap iteration, not the order of the put calls.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        String params = gson.toJson(map);
        // Only the URL is logged for this call; the JSON body holding the password is not passed
        // to LogUtils.
        LogUtils.debug("HTTP_ZJ", "URL:" + Constants.LOGIN);
        // Setting a raw body with the JSON media type makes this POST carry the serialized map
        // rather than form fields. The same pattern is used by every method below that sends a
        // body.
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), params);
        HttpRequest.post(Constants.LOGIN, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        // The library hands back an Object, which is turned into a string and
                        // parsed. code and msg are then read as fields directly on BaseResultBean.
                        BaseResultBean baseResultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        ProgressDialogUtil.dismiss();
                        // HTTP success alone is not enough: only a msg exactly equal to "success"
                        // counts. A null or empty msg, or any other text, goes to onFailure with
                        // the server's own code and msg, which are not run through
                        // getOnFailureString. Example: msg "success" calls onSuccess(bean); msg
                        // "Success" calls onFailure because the comparison is case-sensitive.
                        if (TextUtils.isEmpty(baseResultBean.msg) || !"success".equals(baseResultBean.msg)) {
                            requestBack.onFailure(baseResultBean.code, baseResultBean.msg);
                        } else {
                            requestBack.onSuccess(baseResultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Reached for network or HTTP-level errors, where no bean exists.
                        // errorCode comes from the library, and msg reaches the caller only after
                        // translation by getOnFailureString.
                        super.onFailure(errorCode, msg);
                        LogUtils.debug("mtag", "errorCode:" + errorCode);
                        LogUtils.debug("mtag", "msg:" + msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 字典表
     *
     * @param requestBack
     */
    public void getDict(final DictBack<DictBean> requestBack, String dtype) {
        // Reports through DictBack rather than RequestBack. Success goes to onGetDicSuccess, while
        // both server rejections and transport failures go to onGetDicFailure.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        LogUtils.debug("HTTP_ZJ", "URL:" + Constants.DICT);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + "dtype:" + dtype);
        // dtype is the only request parameter besides the token header, and it is passed as given.
        requestParams.addFormDataPart("dtype", dtype);
        HttpRequest.get(Constants.DICT, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        DictBean dictBean = gson.fromJson(o.toString(), DictBean.class);
                        ProgressDialogUtil.dismiss();
                        // Same success rule as login, read through getMsg and getCode on DictBean.
                        // A rejection reaches onGetDicFailure with the server's code and msg
                        // untranslated.
                        if (TextUtils.isEmpty(dictBean.getMsg()) || !"success".equals(dictBean.getMsg())) {
                            requestBack.onGetDicFailure(dictBean.getCode(), dictBean.getMsg());
                        } else {
                            requestBack.onGetDicSuccess(dictBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onGetDicFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 获取司机个人信息
     *
     * @param requestBack
     */
    public void getMainInfo(final RequestBack requestBack) {
        // Sends no parameters beyond the token header. The response is parsed into MainInfoBean,
        // which is handed whole to onSuccess.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        LogUtils.debug("HTTP_ZJ", "URL:" + Constants.INFO);
        HttpRequest.get(Constants.INFO, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        MainInfoBean mainInfoBean = gson.fromJson(o.toString(), MainInfoBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(mainInfoBean.getMsg()) || !"success".equals(mainInfoBean.getMsg())) {
                            requestBack.onFailure(mainInfoBean.getCode(), mainInfoBean.getMsg());
                        } else {
                            requestBack.onSuccess(mainInfoBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 获取站内信
     */
    public void getMessage(final RequestBack requestBack) {
        // No loading dialog is shown before this request, unlike the other request methods,
        // although both callbacks still call ProgressDialogUtil.dismiss.
        RequestParams requestParams = getParams();
        LogUtils.debug("HTTP_ZJ", "URL:" + Constants.INFO);
        // GET to NOTICE. The response is parsed into MessageBean and checked with the same
        // "success" rule.
        HttpRequest.get(Constants.NOTICE, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        MessageBean messageBean = gson.fromJson(o.toString(), MessageBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(messageBean.getMsg()) || !"success".equals(messageBean.getMsg())) {
                            requestBack.onFailure(messageBean.getCode(), messageBean.getMsg());
                        } else {
                            requestBack.onSuccess(messageBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 修改密码
     *
     * @param password
     * @param phone
     */
    public void
    userManager(final RequestBack<BaseResultBean> requestBack, String uuid, String password, String phone) {
        // Sends a PUT with a JSON body. The callback is typed RequestBack<BaseResultBean>, so
        // onSuccess receives the parsed BaseResultBean directly.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HashMap<String, Object> params = new HashMap<>();
        // Server key names are sent exactly as written. The uuid argument goes under "drierid",
        // password under "newPassword" and phone under "mobile".
        params.put("drierid", uuid);
        params.put("newPassword", password);
        params.put("mobile", phone);
        String string = gson.toJson(params);
        LogUtils.debug("HTTP_ZJ", "URL:" + Constants.UPDATE);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.put(Constants.UPDATE, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.msg) || !"success".equals(resultBean.msg)) {
                            requestBack.onFailure(resultBean.code, resultBean.msg);
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 新的投单列表接口
     * 投单列表
     *
     * @param requestBack
     * @param manifestType condition 新建投单  在岗接送 伤转送
     */
    public void getManifest(final RequestBack requestBack, int page, int limit, String projectName, int manifestType) {
        // Paged list request. Its response is parsed into TariffListTypeBean, and that bean is
        // what onSuccess receives.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        // page, limit, projectName and manifestType are passed as given, with no range checks
        // here. A page of 0, a negative limit or a null projectName reaches the library unchanged.
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("projectName", projectName);
        requestParams.addFormDataPart("manifestType", manifestType);
        HttpRequest.get(Constants.MANIFEST, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        TariffListTypeBean tariffListTypeBean = gson.fromJson(o.toString(), TariffListTypeBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(tariffListTypeBean.getMsg()) || !"success".equals(tariffListTypeBean.getMsg())) {
                            requestBack.onFailure(tariffListTypeBean.getCode(), tariffListTypeBean.getMsg());
                        } else {
                            requestBack.onSuccess(tariffListTypeBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 套餐列表
     *
     * @param requestBack
     */
    public void getSetmeal(final RequestBack requestBack, int page, int limit, String setmealName) {
        // Same paging pattern as getManifest, with setmealName as the filter. The response is
        // parsed into TariffCoverBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("setmealName", setmealName);
        HttpRequest.get(Constants.SETMEAL, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        TariffCoverBean tariffCoverBean = gson.fromJson(o.toString(), TariffCoverBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(tariffCoverBean.getMsg()) || !"success".equals(tariffCoverBean.getMsg())) {
                            requestBack.onFailure(tariffCoverBean.getCode(), tariffCoverBean.getMsg());
                        } else {
                            requestBack.onSuccess(tariffCoverBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        // This failure log joins code and message with no separator: errorCode 404
                        // with "Not Found" logs as "404Not Found".
                        LogUtils.debug("HTTP_ZJ", errorCode + msg);
                    }
                }
        );
    }


    /**
     * 套餐详情
     *
     * @param requestBack
     */
    public void getSetmealDetail(final RequestBack requestBack, int id) {
        // The id travels in the path, not as a parameter. It is concatenated onto
        // SETMEAL_DETAILINFO with no separator added, so id 42 requests the constant's text
        // immediately followed by "42". The constant's value therefore has to end where the id
        // belongs.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HttpRequest.get(Constants.SETMEAL_DETAILINFO + id, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        // The detail response is parsed into TariffDetailBean before the "success"
                        // check.
                        TariffDetailBean tariffDetailBean = gson.fromJson(o.toString(), TariffDetailBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(tariffDetailBean.getMsg()) || !"success".equals(tariffDetailBean.getMsg())) {
                            requestBack.onFailure(tariffDetailBean.getCode(), tariffDetailBean.getMsg());
                        } else {
                            requestBack.onSuccess(tariffDetailBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", errorCode + msg);
                    }
                }
        );
    }

    /**
     * 获取投单详情
     *
     * @param requestBack
     */
    public void getManifestDetailinfo(final RequestBack requestBack, int id) {
        // Path-id pattern as in getSetmealDetail: MANIFEST_DETAILINFO followed directly by the id
        // digits. The response is parsed into ManifestBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HttpRequest.get(Constants.MANIFEST_DETAILINFO + id, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        ManifestBean manifestBean = gson.fromJson(o.toString(), ManifestBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(manifestBean.getMsg()) || !"success".equals(manifestBean.getMsg())) {
                            requestBack.onFailure(manifestBean.getCode(), manifestBean.getMsg());
                        } else {
                            requestBack.onSuccess(manifestBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", errorCode + msg);
                    }
                }
        );
    }

    /**
     * 获取开票记录
     *
     * @param requestBack
     * @param type
     */
    public void getInvoicerecord(final RequestBack requestBack, int page, int limit, String other, int type) {
        // Fetches invoice records from one of two endpoints, with the same paging parameters for
        // both. Either response is parsed into OpenInvoiceBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("other", other);
        // Only type 1 selects OPEN_INVOICERECORD. 0, 2, -1 or any other value falls through to
        // INVOICERECORD.
        String url = type == 1 ? Constants.OPEN_INVOICERECORD : Constants.INVOICERECORD;
        HttpRequest.get(url, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        OpenInvoiceBean openInvoiceBean = gson.fromJson(o.toString(), OpenInvoiceBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(openInvoiceBean.getMsg()) || !"success".equals(openInvoiceBean.getMsg())) {
                            requestBack.onFailure(openInvoiceBean.getCode(), openInvoiceBean.getMsg());
                        } else {
                            requestBack.onSuccess(openInvoiceBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 发票申请接口
     *
     * @param requestBack
     */
    public void getApplyapproval(final RequestBack requestBack, int page, int limit, String other) {
        // Same page, limit and other parameters as getInvoicerecord, but sent to APPLYAPPROVAL and
        // parsed into InvoiceApplyBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("other", other);
        HttpRequest.get(Constants.APPLYAPPROVAL, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        InvoiceApplyBean invoiceApplyBean = gson.fromJson(o.toString(), InvoiceApplyBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(invoiceApplyBean.getMsg()) || !"success".equals(invoiceApplyBean.getMsg())) {
                            requestBack.onFailure(invoiceApplyBean.getCode(), invoiceApplyBean.getMsg());
                        } else {
                            requestBack.onSuccess(invoiceApplyBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 作废详情接口
     *
     * @param requestBack
     * @param id
     */
    public void getInvalidapproval(final RequestBack requestBack, int id) {
        // Path-id pattern: INVALIDAPPROVAL followed directly by the id. The response is parsed
        // into InvaliDetailsBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HttpRequest.get(Constants.INVALIDAPPROVAL + id, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        InvaliDetailsBean invaliDetailsBean = gson.fromJson(o.toString(), InvaliDetailsBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(invaliDetailsBean.getMsg()) || !"success".equals(invaliDetailsBean.getMsg())) {
                            requestBack.onFailure(invaliDetailsBean.getCode(), invaliDetailsBean.getMsg());
                        } else {
                            requestBack.onSuccess(invaliDetailsBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 作废提交接口
     *
     * @param requestBack
     * @param InvalReason
     */
    public void getInvalidapprovalSave(final RequestBack<BaseResultBean> requestBack, int id, String InvalReason) {
        // Posts a JSON body with "invoiceId" (the int id, written by Gson as a JSON number) and
        // "invalidReason" (the reason text as given).
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HashMap<String, Object> params = new HashMap<>();
        params.put("invoiceId", id);
        params.put("invalidReason", InvalReason);
        String string = gson.toJson(params);
        // Unlike login, this body is written to the debug log in full before sending.
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.post(Constants.INVALIDAPPROVAL_SAVE, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // The endpoint constant is stored on the bean before the "success" check.
                        // Only the success path hands the bean on, because onFailure receives just
                        // the code and msg.
                        resultBean.setUrl(Constants.INVALIDAPPROVAL_SAVE);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.getMsg()) || !"success".equals(resultBean.getMsg())) {
                            requestBack.onFailure(resultBean.getCode(), resultBean.getMsg());
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 未分配保存提交接口
     *
     * @param applyNumber
     */
    public void getApplyapprovalSave(final RequestBack requestBack, int applyNumber) {
        // Posts a JSON body holding only "applyNumber" as a number. The response is parsed into
        // ApplyBean, not BaseResultBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HashMap<String, Object> params = new HashMap<>();
        params.put("applyNumber", applyNumber);
        String string = gson.toJson(params);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.post(Constants.APPLYAPPROVAL_SAVE, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        ApplyBean applyBean = gson.fromJson(o.toString(), ApplyBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(applyBean.getMsg()) || !"success".equals(applyBean.getMsg())) {
                            requestBack.onFailure(applyBean.getCode(), applyBean.getMsg());
                        } else {
                            requestBack.onSuccess(applyBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 接送记录列表
     *
     * @param requestBack
     */
    public void getServicerecord(final RequestBack requestBack, int page, int limit, String other) {
        // Paged list with page, limit and other, sent to SERVICERECORD. The response is parsed
        // into WaiterBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("other", other);
        HttpRequest.get(Constants.SERVICERECORD, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        WaiterBean waiterBean = gson.fromJson(o.toString(), WaiterBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(waiterBean.getMsg()) || !"success".equals(waiterBean.getMsg())) {
                            requestBack.onFailure(waiterBean.getCode(), waiterBean.getMsg());
                        } else {
                            requestBack.onSuccess(waiterBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 接送记录详情
     *
     * @param requestBack
     */
    public void getServicerecordInfo(final RequestBack requestBack, int id) {
        // Path-id pattern: SERVICERECORD_INFO followed directly by the id. The response is parsed
        // into WaiterDetailsBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HttpRequest.get(Constants.SERVICERECORD_INFO + id, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        WaiterDetailsBean waiterDetailsBean = gson.fromJson(o.toString(), WaiterDetailsBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(waiterDetailsBean.getMsg()) || !"success".equals(waiterDetailsBean.getMsg())) {
                            requestBack.onFailure(waiterDetailsBean.getCode(), waiterDetailsBean.getMsg());
                        } else {
                            requestBack.onSuccess(waiterDetailsBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 患者信息列表
     *
     * @param requestBack
     */
    public void getPatieninList(final RequestBack requestBack, int page, int limit, String carNo) {
        // Combines the caller's carNo filter with a vehicle id taken from storage rather than from
        // the caller.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        // 车辆的唯一标识，保存在 SharePreference 中
        String carnumID = SharePreferenceUtil.getString(context, "carnumID", "0");
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("limit", limit);
        requestParams.addFormDataPart("carNo", carNo);
        // carnumID is read as a string with the default "0", so a device with nothing stored sends
        // carId=0 alongside whatever carNo the caller gave.
        requestParams.addFormDataPart("carId", carnumID);
        // Log fields run together without separators; page 1, limit 10 and carNo "A1" log as
        // "page:1limit:10carNo:A1".
        LogUtils.debug("HTTP_ZJ", "page:" + page + "limit:" + limit + "carNo:" + carNo);
        HttpRequest.get(Constants.PATIENIN_LIST, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        PatientListBean patientListBean = gson.fromJson(o.toString(), PatientListBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(patientListBean.getMsg()) || !"success".equals(patientListBean.getMsg())) {
                            requestBack.onFailure(patientListBean.getCode(), patientListBean.getMsg());
                        } else {
                            requestBack.onSuccess(patientListBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 患者信息详情
     *
     * @param requestBack
     * @param id
     */
    public void getPatieninDetails(final RequestBack requestBack, int id) {
        // Logs the id and the full URL, then uses the path-id pattern with PATIENIN_DATEILS. The
        // response is parsed into PatientDetailsBean.
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        LogUtils.debug("HTTP_ZJ", "请求参数patientId:" + id);
        LogUtils.debug("HTTP_ZJ", "请求参数地址:" + Constants.PATIENIN_DATEILS + id);
        HttpRequest.get(Constants.PATIENIN_DATEILS + id, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        PatientDetailsBean patientDetailsBean = gson.fromJson(o.toString(), PatientDetailsBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(patientDetailsBean.getMsg()) || !"success".equals(patientDetailsBean.getMsg())) {
                            requestBack.onFailure(patientDetailsBean.getCode(), patientDetailsBean.getMsg());
                        } else {
                            requestBack.onSuccess(patientDetailsBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 修改患者信息
     *
     * @param requestBack
     * @param listBean
     */
    public void getPatieninUpdate(final RequestBack requestBack, PatientListBean.PageBean.ListBean listBean) {
        // Before serializing, this overwrites siteId, driverId and carId on the caller's bean with
        // values from SharedPreferences. The bean is changed in place and keeps those values after
        // the call returns, whether or not the request succeeds.
        ProgressDialogUtil.show(context, "", "加载中");
        // Each of the keys "sitID", "DREVERID" and "carnumID" defaults to "0", so a missing key
        // becomes id 0 on the bean.
        String sitID = SharePreferenceUtil.getString(context, "sitID", "0");
        String DREVERID = SharePreferenceUtil.getString(context, "DREVERID", "0");
        String carnumID = SharePreferenceUtil.getString(context, "carnumID", "0");
        // Integer.parseInt throws NumberFormatException for a stored value that is not a plain
        // decimal int, such as "12a" or "2147483648". The exception leaves this method after the
        // dialog is shown and before any request is built.
        listBean.setSiteId(Integer.parseInt(sitID));
        listBean.setDriverId(Integer.parseInt(DREVERID));
        listBean.setCarId(Integer.parseInt(carnumID));
        RequestParams requestParams = getParams();
        // The whole bean is serialized, so every field Gson can see goes to the server, not only
        // the three ids set just above.
        String string = gson.toJson(listBean);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + Constants.PATIENIN_UPDATE);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.put(Constants.PATIENIN_UPDATE, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean baseResultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // The bean is stamped with PATIENIN_UPDATE before the "success" check;
                        // only onSuccess receives it.
                        baseResultBean.setUrl(Constants.PATIENIN_UPDATE);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(baseResultBean.getMsg()) || !"success".equals(baseResultBean.getMsg())) {
                            requestBack.onFailure(baseResultBean.getCode(), baseResultBean.getMsg());
                        } else {
                            requestBack.onSuccess(baseResultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 添加患者信息
     *
     * @param requestBack
     * @param listBean
     */
    public void getAddPatient(final RequestBack requestBack, PatientListBean.PageBean.ListBean listBean) {
        // Prepares the bean exactly as getPatieninUpdate does, then sends it as a PUT to
        // PATIENINFORMATION_CREAT. The caller's bean is modified in place.
        ProgressDialogUtil.show(context, "", "加载中");
        String sitID = SharePreferenceUtil.getString(context, "sitID", "0");
        String DREVERID = SharePreferenceUtil.getString(context, "DREVERID", "0");
        String carnumID = SharePreferenceUtil.getString(context, "carnumID", "0");
        // Same parsing rules as in getPatieninUpdate: a non-numeric stored value throws here
        // before the request is sent.
        listBean.setSiteId(Integer.parseInt(sitID));
        listBean.setDriverId(Integer.parseInt(DREVERID));
        listBean.setCarId(Integer.parseInt(carnumID));
        RequestParams requestParams = getParams();
        String string = gson.toJson(listBean);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + Constants.PATIENINFORMATION_CREAT);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.put(Constants.PATIENINFORMATION_CREAT, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // Stamped with PATIENINFORMATION_CREAT, so a shared result handler sees
                        // this endpoint rather than the update one.
                        resultBean.setUrl(Constants.PATIENINFORMATION_CREAT);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.getMsg()) || !"success".equals(resultBean.getMsg())) {
                            requestBack.onFailure(resultBean.getCode(), resultBean.getMsg());
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 添加患者信息及发票信息
     *
     * @param requestBack
     * @param listBean
     */
    public void getPatieninformationSaveall(final RequestBack requestBack, PatientDetailsBean.DataBean listBean) {
        // Works on a PatientDetailsBean.DataBean rather than a list item, but applies the same
        // three stored ids in place. It is sent as a POST to PATIENINFORMATION_SAVEALL.
        ProgressDialogUtil.show(context, "", "加载中");
        String sitID = SharePreferenceUtil.getString(context, "sitID", "0");
        String DREVERID = SharePreferenceUtil.getString(context, "DREVERID", "0");
        String carnumID = SharePreferenceUtil.getString(context, "carnumID", "0");
        // Missing keys give 0 and non-numeric values throw NumberFormatException, exactly as in
        // the methods above.
        listBean.setSiteId(Integer.parseInt(sitID));
        listBean.setDriverId(Integer.parseInt(DREVERID));
        listBean.setCarId(Integer.parseInt(carnumID));
        RequestParams requestParams = getParams();
        String string = gson.toJson(listBean);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + Constants.PATIENINFORMATION_SAVEALL);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.post(Constants.PATIENINFORMATION_SAVEALL, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // The endpoint constant is stored on the result before dispatch, as in the
                        // other write calls.
                        resultBean.setUrl(Constants.PATIENINFORMATION_SAVEALL);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.getMsg()) || !"success".equals(resultBean.getMsg())) {
                            requestBack.onFailure(resultBean.getCode(), resultBean.getMsg());
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 开票列表修改调用此接口
     *
     * @param requestBack
     * @param listBean
     */
    public void getPatieninformationUpdateall(final RequestBack requestBack, PatientDetailsBean.DataBean listBean) {
        // Same preparation as getPatieninformationSaveall, with the caller's DataBean modified in
        // place, but sent as a PUT to PATIENINFORMATION_UPDATEALL.
        ProgressDialogUtil.show(context, "", "加载中");
        String sitID = SharePreferenceUtil.getString(context, "sitID", "0");
        String DREVERID = SharePreferenceUtil.getString(context, "DREVERID", "0");
        String carnumID = SharePreferenceUtil.getString(context, "carnumID", "0");
        // Missing keys give 0 and non-numeric values throw, as in the methods above.
        listBean.setSiteId(Integer.parseInt(sitID));
        listBean.setDriverId(Integer.parseInt(DREVERID));
        listBean.setCarId(Integer.parseInt(carnumID));
        RequestParams requestParams = getParams();
        String string = gson.toJson(listBean);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + Constants.PATIENINFORMATION_UPDATEALL);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.put(Constants.PATIENINFORMATION_UPDATEALL, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // Stamped with PATIENINFORMATION_UPDATEALL before the "success" check.
                        resultBean.setUrl(Constants.PATIENINFORMATION_UPDATEALL);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.getMsg()) || !"success".equals(resultBean.getMsg())) {
                            requestBack.onFailure(resultBean.getCode(), resultBean.getMsg());
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /*
     * 投单无需开票：
     * financial/patieninformation/noinvoicing，PUT
     * 参数：{"noinvoicingReason":"","patientId":101}
     */
    public void getNoinvoicing(final RequestBack requestBack, int id, String reason) {
        ProgressDialogUtil.show(context, "", "加载中");
        RequestParams requestParams = getParams();
        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent as "patientId" and reason is copied as given.
        params.put("noinvoicingReason", reason);
        params.put("patientId", id);
        String string = gson.toJson(params);
        LogUtils.debug("HTTP_ZJ", "请求参数:" + string);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + Constants.PATIENINFORMATION_NOINVOICING);
        requestParams.setRequestBody(MediaType.parse("application/json; charset=utf-8"), string);
        HttpRequest.put(Constants.PATIENINFORMATION_NOINVOICING, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        BaseResultBean resultBean = gson.fromJson(o.toString(), BaseResultBean.class);
                        // The result bean records this endpoint before the "success" check, as in
                        // the other write calls.
                        resultBean.setUrl(Constants.PATIENINFORMATION_NOINVOICING);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(resultBean.getMsg()) || !"success".equals(resultBean.getMsg())) {
                            requestBack.onFailure(resultBean.getCode(), resultBean.getMsg());
                        } else {
                            requestBack.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }

    /**
     * 获取发票
     *
     * @param requestBack
     * @param id
     * @param reissue
     * @param file
     */
    public void getInvoiceprinting(final RequestBack requestBack, int id, int reissue, File file) {
        // Chooses the endpoint by whether a file is supplied. Both variants send patientId and
        // isReissue, and both responses are parsed into PrintDateilsBean.
        ProgressDialogUtil.show(context, "", "加载中");
        String url;
        RequestParams requestParams = getParams();
        requestParams.addFormDataPart("patientId", id);
        requestParams.addFormDataPart("isReissue", reissue);
        // With a file, it is attached as an extra form part and the POST goes to INVOICEPRINTING;
        // with null, no file part is added and the POST goes to INVOICEPRINTING_NOT. Example: id
        // 7, reissue 1 and file null give a POST to INVOICEPRINTING_NOT carrying patientId=7 and
        // isReissue=1.
        if (file != null) {
            requestParams.addFormDataPart("file", file);
            url = Constants.INVOICEPRINTING;
        } else {
            url = Constants.INVOICEPRINTING_NOT;
        }
        LogUtils.debug("HTTP_ZJ", "请求参数:patientId" + id + "---------" + "isReissue" + reissue);
        LogUtils.debug("HTTP_ZJ", "请求地址:" + url);
        HttpRequest.post(url, requestParams, timeout, new BaseHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        LogUtils.debug("HTTP_ZJ", o);
                        // Whichever endpoint was used, the response is parsed into
                        // PrintDateilsBean and goes through the same "success" check.
                        PrintDateilsBean printDateilsBean = gson.fromJson(o.toString(), PrintDateilsBean.class);
                        ProgressDialogUtil.dismiss();
                        if (TextUtils.isEmpty(printDateilsBean.getMsg()) || !"success".equals(printDateilsBean.getMsg())) {
                            requestBack.onFailure(printDateilsBean.getCode(), printDateilsBean.getMsg());
                        } else {
                            requestBack.onSuccess(printDateilsBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogUtil.dismiss();
                        requestBack.onFailure(errorCode, getOnFailureString(msg));
                        LogUtils.debug("HTTP_ZJ", msg);
                    }
                }
        );
    }


    /**
     * 下载文件
     */
    public void downPic(String path, String fileName, String filePath) {
        // Builds the target folder as filePath inside the app directory that Utils.getAppDir
        // returns for the app-name string resource.
        File podfile = new File(Utils.getAppDir(context, context.getResources().getString(R.string.app_name)), filePath);
        // mkdir creates only this last directory level, not any missing parents, and its boolean
        // result is not checked.
        if (!podfile.exists()) {
            podfile.mkdir();
        }
        // ".png" is appended whatever the content at path: fileName "a1" saves as "a1.png" inside
        // that folder.
        final String photofileName = fileName + ".png";
        File photofile = new File(podfile, photofileName);
        // The download shows no dialog and passes no timeout argument. Both callbacks only call
        // the library's own implementations, so this method reports neither success nor failure to
        // its caller.
        HttpRequest.download(path, photofile, new FileDownloadCallback() {
            @Override
            public void onDone() {
                super.onDone();
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }
}
