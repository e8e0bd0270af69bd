/*
 * Integer ids for each kind of server request, grouped as 1-5 account and login, 10-13 profile and
 * password, 100-103 messages and updates, and 200-208 orders, records and tracking. All values are
 * distinct, so each id names one request.
 */
package com.arcsoft.arcnote.server;

public class RequestCode {

    public static final int REGISTER_ACCOUNT = 1; // 注册用户
    
    public static final int LOGIN = 2;
    public static final int SINA_LOGIN = 3;
    public static final int QQ_LOGIN = 4;
    public static final int RENREN_LOGIN = 5; // 人人网登录
    
    public static final int UPDATE_USER_PROFILE = 10;  // 更新用户信息
    public static final int GET_USER_INFO_BY_ID = 11; // 通过ID获取用户信息
    public static final int UPDATE_PASSWORD = 12; // 更改密码
    public static final int CLIENT_FORGET_PASSWORD = 13; // 客户忘记密码
    
    /**
     * Declared out of numeric order, and FEEDBACK = 200 below sits just before this group.
     */
    public static final int SET_ORDER_INFO = 201;
    public static final int RSA_SIGN = 202;
    public static final int VERIFY_SIGN = 203;
    public static final int GET_USER_RECORD = 204;
    public static final int GET_APP_MODULE_LIST = 205;  // 获取应用及应用版本信息
    public static final int FORGET_PASSWORD = 206; // 服务器忘记密码
    public static final int SEND_LUNCH_INFO = 207; // 发送app lunch 信息
	public static final int SEND_NOTE_TRACK_INFO = 208;
    
    public static final int GET_MESSAGE = 100; // 获取最新的消息
    public static final int SEND_ANALYTICS = 101; // 发送自定义分析
    public static final int CHECK_UPDATE = 102; // 检查更新
    public static final int PRODUCT_AD = 103;

    public static final int FEEDBACK = 200; // 建议
}
