/*
 * Holds string keys and the full HTTP endpoint addresses the app uses, all built from one server
 * base address. Every endpoint is fixed when the class is first loaded, so the base address has to
 * be chosen before any code touches this class. Some addresses end with a slash, and a path
 * segment is appended to them at the call site.
 */
package com.mobile.app.utils;

import com.mobile.app.BuildConfig;

public class Constants {
    /**
     * Plain key names. Each constant's value is the literal string on its line.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USERID = "USERID";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_CARNUMBER_ID = "carnumID";//车牌ID
    public static final String KEY_CARNUMBER = "carnumber";//车牌
    public static final String KEY_SITID = "sitID";//服务点ID
    public static final String KEY_NAME = "name";//姓名
    public static final String KEY_DREVERID = "DREVERID";
    public static final String NOTIFICATION_SERVICE = "notification";
    public static final String BASE_URL = System.getProperty("base.url", BuildConfig.BASE_URL);//服务器地址: 系统属性 base.url, 默认为发布地址
    public static final String LOGIN = BASE_URL + "/pad/login";//登录
    public static final String INFO = BASE_URL + "/api/site/driver/info";//获取车辆信息
    public static final String UPDATE = BASE_URL + "/api/site/driver/update";//更新车辆信息
    public static final String MANIFEST = BASE_URL + "/api/manifest/manifest/page";//急救任务列表
    public static final String SETMEAL = BASE_URL + "/api/manifest/setmeal/page";//急救套餐列表
    /**
     * This address and the other detail addresses that end in a slash expect a path segment such
     * as a record id appended directly, for example MANIFEST_DETAILINFO + id.
     */
    public static final String MANIFEST_DETAILINFO = BASE_URL + "/api/manifest/manifest/info/";//急救任务详情
    public static final String SETMEAL_DETAILINFO = BASE_URL + "/api/manifest/setmeal/detailinfo/";//查看套餐详情
    public static final String PATIENINFORMATION_CREAT = BASE_URL + "/api/financial/patieninformation/save";//创建病人信息
    public static final String PATIENIN_LIST = BASE_URL + "/api/financial/patieninformation/page";//病案列表
    public static final String PATIENINFORMATION_UPDATEALL = BASE_URL + "/api/financial/patieninformation/updateAll";//更新病案所有信息
    public static final String PATIENIN_UPDATE = BASE_URL + "/api/financial/patieninformation/update";//更新病案信息--单病案
    public static final String PATIENINFORMATION_SAVEALL = BASE_URL + "/api/financial/patieninformation/saveAll";//新建病案所有信息
    public static final String PATIENIN_DATEILS = BASE_URL + "/api/financial/patieninformation/infoAll/";//病案详情--详情
    public static final String SERVICERECORD = BASE_URL + "/api/financial/servicerecord/page";//车辆服务记录
    public static final String SERVICERECORD_INFO = BASE_URL + "/api/financial/servicerecord/info/";//根据id获取服务记录
    public static final String APPLYAPPROVAL = BASE_URL + "/api/financial/applyapproval/page";//上传申请列表
    public static final String APPLYAPPROVAL_SAVE = BASE_URL + "/api/financial/applyapproval/save";//上传申请
    public static final String OPEN_INVOICERECORD = BASE_URL + "/api/financial/invoicerecord/page";//开票
    public static final String INVOICEPRINTING = BASE_URL + "/api/financial/patieninformation/invoicePrinting";//已经开票
    public static final String PATIENINFORMATION_NOINVOICING = BASE_URL + "/api/financial/patieninformation/noinvoicing";//未开票
    public static final String INVOICEPRINTING_NOT = BASE_URL + "/api/financial/patieninformation/invoiceNotPrinting";//已经开弃票
    public static final String INVOICERECORD = BASE_URL + "/api/financial/invoicerecord/invalidPage";//作废列表
    public static final String NOTICE = BASE_URL + "/api/notice/content";
    public static final String INVALIDAPPROVAL_SAVE = BASE_URL + "/api/financial/invalidapproval/save";//作废申请


    /**
     * The path keeps the double slash exactly as written, because the string is sent unchanged.
     */
    public static final String DICT = BASE_URL + "/api//sys/dict/select";//字典
    /**
     * Tag string for log output of HTTP traffic.
     */
    public static final String HTTP_TAG = "HTTP_ZJ";
    public static final String INVALIDAPPROVAL = BASE_URL + "/api/financial/invoicerecord/info/";//作废申请数据回显
}
