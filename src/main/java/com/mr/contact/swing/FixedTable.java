/*
 * A JTable whose header refuses column dragging, so column indices such as 0 keep the same data.
 */
package com.mr.contact.swing;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * 列不能拖动换位的表格，第0列总是编号
 */
public class FixedTable extends JTable {
	public FixedTable() {
		init();
	}

	public FixedTable(TableModel model) {
		super(model);
		init();
	}

	private void init() {
		getTableHeader().setReorderingAllowed(false);
	}
}
