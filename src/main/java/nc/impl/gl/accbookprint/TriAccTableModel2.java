/*
 * Swing table model over a TableDataModel2. The row count follows the data model's row array and
 * the column count is fixed at 10. getValueAt yields null, so cells are read through getValue,
 * which picks a format ID from the column key. A data model must be set before getValue or either
 * default setter is called.
 */
package nc.impl.gl.accbookprint;

import javax.swing.table.AbstractTableModel;

public class TriAccTableModel2 extends AbstractTableModel {
	private TableDataModel2 dataModel;

	public TriAccTableModel2() {
		super();
	}

	public int getRowCount() {
		int row = 0;
		if (this.dataModel != null && this.dataModel.getData() != null) {
			row = this.dataModel.getData().length;
		}
		return row;
	}

	public int getColumnCount() {
		return 10;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return null;
	}

	public void setDataModel(TableDataModel2 newDataModel) {
		dataModel = newDataModel;
	}

	public TableDataModel2 getDataModel() {
		return dataModel;
	}


	/**
	 * Keys 7, 11 and 31 become quantities; 8, 12 and 32 row-currency amounts; 9, 13 and 33
	 * auxiliary amounts; 10, 14 and 34 local amounts; 30 and 41 directions. Any other key, 555
	 * included, uses D_Other and is returned unformatted.
	 */
	public Object getValue(int rowIndex, int iKey) {
		Object objtemp = null;

		try {
			switch (iKey) {
			// 数量
			case 7:
			case 11:
			case 31: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_Number);
			}
			// 原币类型
			case 8:
			case 12:
			case 32: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_OriCurrtype);
			}
			// 辅币
			case 9:
			case 13:
			case 33: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_AuxCurrtype);
			}
			// 本币
			case 10:
			case 14:
			case 34: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_LocCurrtype);
			}
			// 方向
			case 30:
			case 41: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_Orient);
			}
			default: {
				return objtemp = dataModel.getValue(rowIndex, iKey,
						TableDataModel2.D_Other);
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setDefaultCurrtypePk(String pk_currtype) {
		dataModel.setLocCurrTypePK(pk_currtype);
	}

	public void setDefaultOrgbookPk(String pk_orgbook) {
		dataModel.setPk_defaultGlorgbook(pk_orgbook);
	}

}
