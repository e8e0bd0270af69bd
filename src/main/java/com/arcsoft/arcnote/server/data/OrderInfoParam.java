/*
 * Order body posted by RPCClient.setOrderInfo, with gmid, moduleguid, totalfee and userid, each a
 * string under a JSON key of the same name. Fields left null are absent from the JSON rather than
 * sent empty.
 */
package com.arcsoft.arcnote.server.data;

public class OrderInfoParam extends CommonParam {
	private String gmid = null;
	private String moduleguid = null;
	private String totalfee = null;
	private String userid = null;
	
	public String getGmid() {
		return gmid;
	}
	public void setGmid(String gmid) {
		this.gmid = gmid;
	}
	public String getModuleguid() {
		return moduleguid;
	}
	public void setModuleguid(String moduleguid) {
		this.moduleguid = moduleguid;
	}
	public String getTotalfee() {
		return totalfee;
	}
	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void URLEncode() {
	}
}
