/*
 * Update-check response with a version, sizes, links, release date, md5, an isnew flag and a list
 * of feature lines. The two URL fields are decoded each time their getters run. URLDecode decodes
 * only the feature list, so the stored URLs stay encoded.
 */
package com.arcsoft.arcnote.server.data;

import com.arcsoft.arcnote.server.RPCClient;

import java.util.Iterator;
import java.util.List;

public class UpdateRes extends CommonRes {
	
	/**
	 * One feature entry, whose single fun string URLDecode decodes in place.
	 */
	public static class FunListItem {
		public FunListItem(){}
		public FunListItem(String fun){
			this.fun = fun;
		}
		public void setFun(String fun) {
			this.fun = fun;
		}
		public String getFun() {
			return this.fun;
		}
		private String fun;

		public void URLDecode(){
			fun = RPCClient.URLDecode(fun);
		}
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return this.version;
	}
	private String version;
	
	/**
	 * Size values are text, and nothing here converts them to numbers.
	 */
	public void setSize(String size) {
		this.size = size;
	}
	public String getSize() {
		return this.size;
	}
	private String size;

	public void setInstallsize(String installsize) {
		this.installsize = installsize;
	}
	public String getInstallsize() {
		return this.installsize;
	}
	private String installsize;

	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}
	/**
	 * Decodes on every read and keeps the stored value encoded, so repeated calls return the same
	 * decoded text.
	 */
	public String getUpdateurl() {
		return RPCClient.URLDecode(this.updateurl);
	}
	private String updateurl;

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}
	public String getDetailurl() {
		return RPCClient.URLDecode(this.detailurl);
	}
	private String detailurl;

	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}
	public String getReleasedate() {
		return this.releasedate;
	}
	private String releasedate;

	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getMd5() {
		return this.md5;
	}
	private String md5;

	public void setLists(List<FunListItem> lists) {
		this.Lists = lists;
	}
	public List<FunListItem> getLists() {
		return this.Lists;
	}
	private List<FunListItem> Lists;
	
	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}
	public String getIsnew() {
		return this.isnew;
	}
	private String isnew;
	
	/**
	 * Touches only the feature list. A null list or null entry is skipped, and the cast to
	 * FunListItem throws if the list holds any other type.
	 */
	public void URLDecode(){
		if (Lists != null){
			for (Iterator iterator = Lists.iterator(); iterator.hasNext();) {
				FunListItem item = (FunListItem) iterator.next();
				if (item != null){
					item.URLDecode();
				}
			}	
		}
	}
}
