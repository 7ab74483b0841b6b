/*
 * Carries one customer's fields as strings, plus the set of its communications. CustomerInfoFrame
 * checks that birth parses as yyyy-MM-dd before storing it, and MainFrame keeps id in hidden table
 * column 0.
 */
package pojo;

import java.util.Set;

/**
 * 客户
 */
public class Customer extends Record {
	private int id;
	private String name;
	// 男/女
	private String sex;
	// 出生日期：yyyy-mm-dd
	private String birth;
	private String work_unit;
	private String work_addr;
	private String home_addr;
	// 职位
	private String role;
	// 通讯信息，随客户一起载入
	private Set<Communication> communicationList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getWork_unit() {
		return work_unit;
	}

	public void setWork_unit(String work_unit) {
		this.work_unit = work_unit;
	}

	public String getWork_addr() {
		return work_addr;
	}

	public void setWork_addr(String work_addr) {
		this.work_addr = work_addr;
	}

	public String getHome_addr() {
		return home_addr;
	}

	public void setHome_addr(String home_addr) {
		this.home_addr = home_addr;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Set<Communication> getCommunicationList() {
		return communicationList;
	}

	public void setCommunicationList(Set<Communication> communicationList) {
		this.communicationList = communicationList;
	}
}
