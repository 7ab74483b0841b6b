/*
 * Holds the fields shared by User, Customer and Communication: the availability flag, the time
 * stamps and the operator, all as strings. The tests expect a Dao delete to set available to "N"
 * while the row stays in the full lists.
 */
package pojo;

/**
 * 每条记录都有的字段：是否可用、创建和最后修改时间、最后操作人
 */
public abstract class Record {
	// 是否可用：Y/N
	private String available;
	private String createTime;
	private String lastUpdateTime;
	// 最后操作人的账号
	private String operator;

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
