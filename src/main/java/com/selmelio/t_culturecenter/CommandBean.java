/*
 * Serializable holder of string fields: grade and order ids, a grade value, a creation time, and
 * user id, mobile and real name for both a general and a business side. Fields and accessors are
 * interleaved with no grouping. Each getter returns the stored value, which is null until set, and
 * no setter checks its input.
 */
package com.selmelio.t_culturecenter;

import java.io.Serializable;

public class CommandBean implements Serializable{
	/**
	 * The fixed serialVersionUID keeps the serialized form stable. Changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String gradeId;
	private String orderId;
public String getGradeId() {
		return gradeId;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
public String getGeneralUserId() {
		return generalUserId;
	}
	public void setGeneralUserId(String generalUserId) {
		this.generalUserId = generalUserId;
	}public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
public String getBusinessUserId() {
		return businessUserId;
	}
	public void setBusinessUserId(String businessUserId) {
		this.businessUserId = businessUserId;
	}
public String getBusinessMobile() {
		return businessMobile;
	}
	public void setBusinessMobile(String businessMobile) {
		this.businessMobile = businessMobile;
	}
public String getBusinessRealName() {
		return businessRealName;
	}
	public void setBusinessRealName(String businessRealName) {
		this.businessRealName = businessRealName;
	}
/**
 * The public no-argument constructor leaves every field null.
 */
public CommandBean() {
		super();
	}
/**
 * These fields are declared after their accessors, which Java allows for instance fields used
 * inside methods.
 */
private String grade;
	private String generalUserId;
	private String createTime;
	private String businessUserId;
	private String businessMobile;
	private String businessRealName;
public String getGeneralMobile() {
		return generalMobile;
	}
	public void setGeneralMobile(String generalMobile) {
		this.generalMobile = generalMobile;
	}
public String getGeneralRealName() {
		return generalRealName;
	}
	public void setGeneralRealName(String generalRealName) {
		this.generalRealName = generalRealName;
	}
/**
 * Adding or removing fields changes the serialized form while serialVersionUID stays 1L.
 */
private String generalMobile;
	private String generalRealName;
}
