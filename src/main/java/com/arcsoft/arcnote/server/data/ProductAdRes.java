/*
 * Response holding three lists of pop-push items, split as Low, Mid and High, on top of the
 * inherited result code. The three item classes have the same six string fields and the same
 * decoding, but they are separate types, so a list of one cannot be assigned to another. URLDecode
 * on the response walks each list and lets every item decode itself. Until it runs, titles and
 * links keep whatever encoding they arrived with.
 */
package com.arcsoft.arcnote.server.data;

import com.arcsoft.arcnote.server.RPCClient;

import java.util.Iterator;
import java.util.List;

public class ProductAdRes extends CommonRes {

	/**
	 * Item for the High list; startdate and expiredate are kept as text and never parsed.
	 */
	public static class PopPushItemHigh {
		private String id;
		private String title;
		private String startdate;
		private String expiredate;
		private String url;
		private String linkurl;
		

	public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getStartdate() {
			return startdate;
		}
		public void setStartdate(String startdate) {
			this.startdate = startdate;
		}
		public String getExpiredate() {
			return expiredate;
		}
		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
		public String getLinkurl() {
			return this.linkurl;
		}

		/**
		 * Decodes title, url and linkurl in place, leaving id and both dates unchanged. A null
		 * field is passed to RPCClient.URLDecode as is, so what comes back for null depends on
		 * that method.
		 */
		public void URLDecode(){
			title = RPCClient.URLDecode(title);
			url = RPCClient.URLDecode(url);
			linkurl = RPCClient.URLDecode(linkurl);
		}
	}	

	/**
	 * Same layout as PopPushItemHigh, used only by the Mid list.
	 */
	public static class PopPushItemMid {
		private String id;
		private String title;
		private String startdate;
		private String expiredate;
		private String url;
		private String linkurl;
		

	public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getStartdate() {
			return startdate;
		}
		public void setStartdate(String startdate) {
			this.startdate = startdate;
		}
		public String getExpiredate() {
			return expiredate;
		}
		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
		public String getLinkurl() {
			return this.linkurl;
		}

		/**
		 * Decodes the same three fields as the High item and leaves id and the dates alone.
		 */
		public void URLDecode(){
			title = RPCClient.URLDecode(title);
			url = RPCClient.URLDecode(url);
			linkurl = RPCClient.URLDecode(linkurl);
		}
	}	

	/**
	 * Same layout again, used only by the Low list.
	 */
	public static class PopPushItemLow {
		private String id;
		private String title;
		private String startdate;
		private String expiredate;
		private String url;
		private String linkurl;
		

	public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getStartdate() {
			return startdate;
		}
		public void setStartdate(String startdate) {
			this.startdate = startdate;
		}
		public String getExpiredate() {
			return expiredate;
		}
		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
		public String getLinkurl() {
			return this.linkurl;
		}

		public void URLDecode(){
			title = RPCClient.URLDecode(title);
			url = RPCClient.URLDecode(url);
			linkurl = RPCClient.URLDecode(linkurl);
		}
	}	

	/**
	 * Stores the caller's list itself, so the items decoded later are the caller's own objects.
	 */
	public void setListPOPPushLow(List<PopPushItemLow> listPOPPush) {
		this.POP_Push_Low = listPOPPush;
	}
	public List<PopPushItemLow> getListPOPPushLow() {
		return this.POP_Push_Low;
	}	
	/**
	 * Stays null unless set, in which case URLDecode skips it.
	 */
	private List<PopPushItemLow> POP_Push_Low;

	public void setListPOPPushMid(List<PopPushItemMid> listPOPPush) {
		this.POP_Push_Mid = listPOPPush;
	}
	public List<PopPushItemMid> getListPOPPushMid() {
		return this.POP_Push_Mid;
	}	
	private List<PopPushItemMid> POP_Push_Mid;

	public void setListPOPPushHigh(List<PopPushItemHigh> listPOPPush) {
		this.POP_Push_High = listPOPPush;
	}
	public List<PopPushItemHigh> getListPOPPushHigh() {
		return this.POP_Push_High;
	}	
	private List<PopPushItemHigh> POP_Push_High;
	
	/**
	 * Walks the Low, Mid and High lists. A null list or a null item is skipped. Each item
	 * decodes its own fields.
	 */
	public void URLDecode(){
		// Lists are decoded in the order Low, Mid, High; the order has no effect because lists of
		// different types cannot share items.
		if (POP_Push_Low != null){
			// The raw Iterator needs the cast below, and an element of any other type would throw
			// ClassCastException there.
			for (Iterator iterator = POP_Push_Low.iterator(); iterator.hasNext();) {
				PopPushItemLow item = (PopPushItemLow) iterator.next();
				if (item != null){
					item.URLDecode();
				}
			}	
		}
		if (POP_Push_Mid != null){
			for (Iterator iterator = POP_Push_Mid.iterator(); iterator.hasNext();) {
				PopPushItemMid item = (PopPushItemMid) iterator.next();
				if (item != null){
					item.URLDecode();
				}
			}	
		}
		if (POP_Push_High != null){
			for (Iterator iterator = POP_Push_High.iterator(); iterator.hasNext();) {
				PopPushItemHigh item = (PopPushItemHigh) iterator.next();
				if (item != null){
					item.URLDecode();
				}
			}	
		}
	}
}
