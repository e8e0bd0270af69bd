/*
 * Holds a result code as a string and parses it on demand.
 */
package com.arcsoft.arcnote.server.data;

public class CodeRes {
	private String  code = null;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Returns 0 for a null code and also for text that fails to parse, such as "abc"; "200" gives
	 * 200.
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
	public void URLDecode(){}
}
