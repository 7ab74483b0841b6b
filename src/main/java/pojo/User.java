/*
 * A login account with its password, its status and the Record fields. The tests expect the Dao to
 * return no user for the account and password of a deleted user, so Login refuses it.
 */
package pojo;

/**
 * 登录用户
 */
public class User extends Record {
	private int id;
	private String account;
	private String password;
	// 状态
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
