/*
 * One module on sale, an element of AppModuleInfoRes's list, filled by Gson from keys named after
 * its four fields. price arrives as text and may be null, so parse and check it before any
 * arithmetic.
 */
package com.arcsoft.arcnote.server.data;

public class ModuleInfo {
	private String moduleguid = null;
	private String subject = null;
	private String price = null;
	private String comment = null;
	
	public String getModuleguid() {
		return moduleguid;
	}
	public void setModuleguid(String moduleguid) {
		this.moduleguid = moduleguid;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
}
