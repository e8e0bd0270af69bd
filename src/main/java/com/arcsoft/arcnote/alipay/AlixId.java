/*
 * Request codes for payment and plugin-install checks, all offset from BASE_ID zero.
 */
package com.arcsoft.arcnote.alipay;

public final class AlixId {

	public final static int BASE_ID = 0;
	public final static int RQF_PAY = BASE_ID + 1;
	public final static int RQF_INSTALL_CHECK = BASE_ID + 2;
}
