/*
 * Holds one communication record of a customer: office phone, mobile, email and QQ, plus the
 * owning Customer and the Record fields. The five-argument constructor leaves id at 0 and
 * available unset, so callers set available themselves before adding the record, as
 * CustomerInfoFrame and TestData do.
 */
package pojo;

/**
 * 客户的一条通讯信息
 */
public class Communication extends Record {
	private int id;
	// 所属客户
	private Customer cust;
	private String office_phone;
	private String mobile_phone;
	private String email;
	private String qq;

	public Communication() {
	}

	public Communication(Customer cust, String office_phone, String mobile_phone, String email,
			String qq) {
		this.cust = cust;
		this.office_phone = office_phone;
		this.mobile_phone = mobile_phone;
		this.email = email;
		this.qq = qq;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Customer getCust() {
		return cust;
	}

	public void setCust(Customer cust) {
		this.cust = cust;
	}

	public String getOffice_phone() {
		return office_phone;
	}

	public void setOffice_phone(String office_phone) {
		this.office_phone = office_phone;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
