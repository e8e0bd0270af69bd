package com.arcsoft.arcnote.alipay;

/**
 * 请务必修改为您自己的配置信息
 */

public class Constant {

	// 访问服务器地址
	public static final String server_url = "https://msp.alipay.com/x.htm";
	
	
}
