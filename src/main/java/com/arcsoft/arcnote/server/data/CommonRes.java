/*
 * Base response that keeps the code in app_res_code, reached through getCode and setCode.
 */
package com.arcsoft.arcnote.server.data;

public class CommonRes {
	private String  app_res_code = null;
	
	public String getCode() {
		return app_res_code;
	}
	public void setCode(String code) {
		this.app_res_code = code;
	}
	/**
	 * A null or unparsable code yields 0, so a result of 0 does not tell the two cases apart;
	 * "404" yields 404.
	 */
	public int getResCode() {
		int ret = 0;
		if(app_res_code == null){
			ret = 0;

		} else {
			try{
				ret = Integer.parseInt(app_res_code);	
			}catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return ret;
	}
	public void URLDecode(){}
}
