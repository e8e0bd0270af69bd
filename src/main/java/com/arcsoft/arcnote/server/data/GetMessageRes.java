/*
 * Keeps its own code, starting at "200", and overrides getCode, setCode and getResCode to use it,
 * so CommonRes's app_res_code stays null here.
 */
package com.arcsoft.arcnote.server.data;

import java.util.List;

public class GetMessageRes extends CommonRes {

	private String  code = "200";
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	private List<MessageInfo> Lists;
	public List<MessageInfo> getLists() {
		return Lists;
	}
	public void setLists(List<MessageInfo> Lists) {
		this.Lists = Lists;
	}
	/**
	 * A null list or null entry is skipped; each MessageInfo decodes its own text fields.
	 */
	public void URLDecode(){
		if (Lists == null){
			return;
		}
		for (int i=0; i<Lists.size(); i++){
			MessageInfo obj = Lists.get(i);
			if (obj != null){
				obj.URLDecode();
			}
		}
	}
	/**
	 * An untouched object reports 200; a null or non-numeric code gives 0.
	 */
	public int getResCode() {
		int ret = 0;
		if(code == null){
			ret = 0;

		} else {
			try{
				ret = Integer.parseInt(code);	
			}catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return ret;
	}
	
}
